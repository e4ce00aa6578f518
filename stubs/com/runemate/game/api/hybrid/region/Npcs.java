// Stand-in for the RuneMate client API (see README): queries over the npcs of the stand-in state.
package com.runemate.game.api.hybrid.region;

import com.runemate.game.api.hybrid.entities.Npc;
import standin.Game;
import standin.Query;

public class Npcs {
    public static Query<Npc> newQuery() {
        return new Query<>(Game.npcs);
    }
}
