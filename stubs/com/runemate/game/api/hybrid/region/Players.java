// Stand-in for the RuneMate client API (see README): the local player and queries over all players.
package com.runemate.game.api.hybrid.region;

import com.runemate.game.api.hybrid.entities.Player;
import standin.Game;
import standin.Query;

public class Players {
    public static Player getLocal() {
        return Game.player;
    }

    public static Query<Player> newQuery() {
        return new Query<>(Game.players);
    }
}
