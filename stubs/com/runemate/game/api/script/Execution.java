// Stand-in for the RuneMate client API (see README): delays advance the stand-in clock instead of sleeping.
package com.runemate.game.api.script;

import standin.Game;

import java.util.function.BooleanSupplier;

public class Execution {
    public static void delay(long millis) {
        Game.time += millis;
    }

    public static void delay(long min, long max) {
        delay(min + (long) (Game.random.nextDouble() * (max - min)));
    }

    //Returns at once when the condition holds, else lets a time between min and max pass and checks again
    public static boolean delayUntil(BooleanSupplier condition, long min, long max) {
        if (condition.getAsBoolean()) {
            return true;
        }
        // Waits out the full time, while RuneMate polls and returns as soon as the condition
        // holds.
        delay(min, max);
        return condition.getAsBoolean();
    }
}
