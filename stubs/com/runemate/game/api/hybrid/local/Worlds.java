// Stand-in for the RuneMate client API (see README): the world list, queried for real.
package com.runemate.game.api.hybrid.local;

import com.runemate.game.api.hybrid.queries.results.WorldQueryResults;
import standin.Game;

import java.util.List;
import java.util.function.Predicate;

/**
 * Reads the current world and the world list from the shared Game state; queries chain predicates
 * over that list and never reach a client.
 */
public class Worlds {
    public static int getCurrent() {
        return Game.world;
    }

    //Null when the current world is not in the list
    public static WorldOverview getCurrentOverview() {
        return Game.worlds.stream().filter(world -> world.id == Game.world).findFirst().orElse(null);
    }

    public static Query newQuery() {
        return new Query();
    }

    public static class Query {
        Predicate<WorldOverview> filter = world -> true;

        public Query free() {
            filter = filter.and(world -> !world.members);
            return this;
        }

        public Query member() {
            filter = filter.and(world -> world.members);
            return this;
        }

        public Query exclude(WorldType... types) {
            filter = filter.and(world -> List.of(types).stream().noneMatch(world.types::contains));
            return this;
        }

        public WorldQueryResults results() {
            WorldQueryResults results = new WorldQueryResults();
            Game.worlds.stream().filter(filter).forEach(results::add);
            return results;
        }
    }
}
