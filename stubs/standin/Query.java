// Stand-in for the RuneMate client API (see README): a query that filters the stand-in state.
package standin;

import com.runemate.game.api.hybrid.location.Area;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * Chained calls narrow one predicate; results() applies it to the backing Game list as it stands
 * then.
 */
public class Query<T extends Thing> {
    final List<T> from;
    Predicate<T> filter = thing -> true;

    public Query(List<T> from) {
        this.from = from;
    }

    public Query<T> within(Area area) {
        filter = filter.and(thing -> thing.position != null && area.contains(thing));
        return this;
    }

    public Query<T> names(String... names) {
        filter = filter.and(thing -> Arrays.asList(names).contains(thing.name));
        return this;
    }

    //Any of the actions
    public Query<T> actions(String... actions) {
        filter = filter.and(thing -> Arrays.stream(actions).anyMatch(thing.actions::contains));
        return this;
    }

    public Results<T> results() {
        Results<T> results = new Results<>();
        from.stream().filter(filter).forEach(results::add);
        return results;
    }
}
