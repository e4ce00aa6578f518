// Stand-in for the RuneMate client API (see README): the world hopper; a hop changes the current world.
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.Game;

public class WorldHop {
    public static boolean isOpen() {
        return Game.open.contains("hopper");
    }

    public static boolean open() {
        Game.input("open", "world hopper");
        return Game.open.add("hopper");
    }

    public static boolean hopTo(int world) {
        Game.input("hop to world", world);
        // The hop is instant here, unlike in the game, where a hop takes time.
        Game.world = world;
        return true;
    }
}
