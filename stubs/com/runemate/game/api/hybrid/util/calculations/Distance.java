// Stand-in for the RuneMate client API (see README): straight-line distance in tiles.
package com.runemate.game.api.hybrid.util.calculations;

import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Locatable;

public class Distance {
    //Infinite between planes
    public static double between(Locatable from, Locatable to) {
        Coordinate a = from.getPosition(), b = to.getPosition();
        if (a.getPlane() != b.getPlane()) {
            return Double.POSITIVE_INFINITY;
        }
        return Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
    }
}
