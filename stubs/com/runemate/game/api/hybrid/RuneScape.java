// Stand-in for the RuneMate client API (see README).
package com.runemate.game.api.hybrid;

import standin.Game;

public class RuneScape {
    public static boolean isLoggedIn() {
        return Game.loggedIn;
    }
}
