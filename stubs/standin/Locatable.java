// Stand-in for the RuneMate client API (see README): anything with a tile.
package standin;

import com.runemate.game.api.hybrid.location.Coordinate;

public interface Locatable {
    Coordinate getPosition();
}
