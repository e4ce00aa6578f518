// Stand-in for the RuneMate client API (see README).
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.Game;

public class Interfaces {
    //Null when the component is not present
    public static InterfaceComponent getAt(int container, int index) {
        return Game.interfaces.stream().filter(c -> c.container == container && c.index == index).findFirst().orElse(null);
    }
}
