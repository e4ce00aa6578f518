// Stand-in for the RuneMate client API (see README): areas of tiles.
package com.runemate.game.api.hybrid.location;

import com.runemate.game.api.hybrid.util.calculations.Random;
import standin.Locatable;

public abstract class Area {
    final int minX, minY, maxX, maxY, plane;

    Area(Coordinate a, Coordinate b) {
        minX = Math.min(a.x, b.x);
        maxX = Math.max(a.x, b.x);
        minY = Math.min(a.y, b.y);
        maxY = Math.max(a.y, b.y);
        plane = a.plane;
    }

    public boolean contains(Locatable locatable) {
        Coordinate c = locatable.getPosition();
        return c.plane == plane && c.x >= minX && c.x <= maxX && c.y >= minY && c.y <= maxY;
    }

    public Coordinate getRandomCoordinate() {
        return new Coordinate(Random.nextInt(minX, maxX + 1), Random.nextInt(minY, maxY + 1), plane);
    }

    public Rectangular toRectangular() {
        return new Rectangular(new Coordinate(minX, minY, plane), new Coordinate(maxX, maxY, plane));
    }

    //Only its bounding rectangle is kept, which is all that toRectangular gives
    public static Area circular(Coordinate center, double radius) {
        int r = (int) radius;
        // So contains also accepts the corner tiles beyond the radius, which a RuneMate circular
        // area leaves out.
        return new Rectangular(new Coordinate(center.x - r, center.y - r, center.plane), new Coordinate(center.x + r, center.y + r, center.plane));
    }

    //Both corners are inside
    public static class Rectangular extends Area {
        public Rectangular(Coordinate corner, Coordinate opposite) {
            super(corner, opposite);
        }
    }
}
