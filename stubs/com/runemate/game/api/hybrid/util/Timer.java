// Stand-in for the RuneMate client API (see README): a timer on the stand-in clock.
package com.runemate.game.api.hybrid.util;

import standin.Game;

public class Timer {
    final long min, max;
    long length, started = -1;

    public Timer(long length) {
        this(length, length);
    }

    //Its length is drawn between min and max, anew on each reset
    public Timer(long min, long max) {
        this.min = min;
        this.max = max;
        reset();
    }

    public void start() {
        started = Game.time;
    }

    //Back to not started
    public void reset() {
        started = -1;
        length = min + (long) (Game.random.nextDouble() * (max - min));
    }

    public boolean isRunning() {
        return started >= 0 && Game.time - started < length;
    }
}
