// Stand-in for the RuneMate client API (see README): run.
package com.runemate.game.api.hybrid.location.navigation;

import standin.Game;

public class Traversal {
    public static boolean isRunEnabled() {
        return Game.run;
    }

    public static int getRunEnergy() {
        return Game.runEnergy;
    }

    public static boolean toggleRun() {
        Game.input("toggle run", Game.run ? "off" : "on");
        Game.run = !Game.run;
        return true;
    }
}
