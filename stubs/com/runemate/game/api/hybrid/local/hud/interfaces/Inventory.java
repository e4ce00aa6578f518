// Stand-in for the RuneMate client API (see README): the 28 inventory slots.
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.Game;

import java.util.Arrays;
import java.util.Objects;

public class Inventory {
    public static boolean contains(String name) {
        return Arrays.stream(Game.inventory).anyMatch(item -> item != null && item.name.equals(name));
    }

    public static int getUsedSlots() {
        return (int) Arrays.stream(Game.inventory).filter(Objects::nonNull).count();
    }

    public static boolean isEmpty() {
        return getUsedSlots() == 0;
    }

    public static boolean isFull() {
        return getUsedSlots() == Game.inventory.length;
    }

    //Null for an empty slot
    public static SpriteItem getItemIn(int slot) {
        return Game.inventory[slot];
    }
}
