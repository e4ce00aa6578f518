// Stand-in for the RuneMate client API (see README).
package com.runemate.game.api.hybrid.util.calculations;

import standin.Game;

public class Random {
    //From min to max, max excluded
    public static int nextInt(int min, int max) {
        return max <= min ? min : min + Game.random.nextInt(max - min);
    }
}
