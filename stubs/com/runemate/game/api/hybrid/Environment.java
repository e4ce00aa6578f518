// Stand-in for the RuneMate client API (see README): the bot that runs.
package com.runemate.game.api.hybrid;

import com.runemate.game.api.script.framework.LoopingBot;
import standin.Game;

public class Environment {
    public static LoopingBot getBot() {
        return Game.bot;
    }
}
