// Stand-in for the RuneMate client API (see README): the equipment slots.
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.Game;

public class Equipment {
    //Null for an empty slot
    public static SpriteItem getItemIn(int slot) {
        return Game.equipment.get(slot);
    }
}
