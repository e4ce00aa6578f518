// Stand-in for the RuneMate client API (see README): queries over the objects of the stand-in state.
package com.runemate.game.api.hybrid.region;

import com.runemate.game.api.hybrid.entities.GameObject;
import standin.Game;
import standin.Query;

public class GameObjects {
    public static Query<GameObject> newQuery() {
        return new Query<>(Game.objects);
    }
}
