// Stand-in for the RuneMate client API (see README): a bot that the launcher (standin.Client) starts and loops.
package com.runemate.game.api.script.framework;

import com.runemate.game.api.client.embeddable.EmbeddableUI;
import standin.EventDispatcher;
import standin.Game;

public abstract class LoopingBot {
    public long loopDelayMin = 100, loopDelayMax = 200;
    public EmbeddableUI embeddableUI;
    public String stopReason;
    final EventDispatcher eventDispatcher = new EventDispatcher();
    volatile boolean paused, stopped;

    public abstract void onLoop();

    public void onStart(String... args) {
    }

    public void setLoopDelay(int min, int max) {
        loopDelayMin = min;
        loopDelayMax = max;
    }

    public void setEmbeddableUI(EmbeddableUI ui) {
        embeddableUI = ui;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    //The client's pause and resume
    public void setPaused(boolean paused) {
        // Client.run never reads this flag, so onLoop keeps being called while paused, unlike the
        // RuneMate client, which stops looping.
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop(String reason) {
        Game.input("stop", reason);
        stopReason = reason;
        stopped = true;
    }
}
