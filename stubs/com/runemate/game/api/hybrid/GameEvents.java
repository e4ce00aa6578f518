// Stand-in for the RuneMate client API (see README): the client's own event handlers.
package com.runemate.game.api.hybrid;

import standin.Game;

public class GameEvents {
    public enum Universal {
        LOGIN_HANDLER, GENIE_HANDLER, NPC_DISMISSER;

        public void disable() {
            Game.disabled.add(this);
        }

        public boolean isEnabled() {
            return !Game.disabled.contains(this);
        }
    }
}
