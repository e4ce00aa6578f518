// Stand-in for the RuneMate client API (see README): key input, printed.
package com.runemate.game.api.hybrid.input;

import standin.Game;

public class Keyboard {
    /**
     * This only logs the key code and returns true, while the RuneMate client sends the key to the
     * game.
     */
    public static boolean pressKey(int keyCode) {
        Game.input("press key", keyCode);
        return true;
    }

    public static boolean releaseKey(int keyCode) {
        Game.input("release key", keyCode);
        return true;
    }
}
