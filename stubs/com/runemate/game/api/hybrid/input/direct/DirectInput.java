// Stand-in for the RuneMate client API (see README): direct input, printed; a movement puts the player on its tile.
package com.runemate.game.api.hybrid.input.direct;

import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Game;

public class DirectInput {
    /**
     * This only logs the action and its target, while the client sends the menu action to the
     * game.
     */
    public static void send(MenuAction menuAction) {
        Game.input("menu " + menuAction.action + " on", menuAction.target);
    }

    /**
     * The player lands on the tile at once here, while in the game a movement only starts a walk
     * over several ticks.
     */
    public static void sendMovement(Coordinate tile) {
        Game.input("move to", tile);
        Game.player.position = tile;
    }
}
