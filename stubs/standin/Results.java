// Stand-in for the RuneMate client API (see README): the results of a Query.
package standin;

import com.runemate.game.api.hybrid.util.calculations.Distance;

import java.util.ArrayList;
import java.util.Comparator;

public class Results<T extends Thing> extends ArrayList<T> {
    //Null when none
    public T random() {
        return isEmpty() ? null : get(Game.random.nextInt(size()));
    }

    public T nearestTo(Locatable locatable) {
        return stream().min(Comparator.comparingDouble(thing -> Distance.between(locatable, thing))).orElse(null);
    }
}
