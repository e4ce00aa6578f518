// Stand-in for the RuneMate client API (see README): a tile.
package com.runemate.game.api.hybrid.location;

import standin.Locatable;

/**
 * A value tile: two instances with the same x, y and plane are equal and hash alike.
 */
public class Coordinate implements Locatable {
    final int x, y, plane;

    public Coordinate(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public Coordinate getPosition() {
        return this;
    }

    //The area of this one tile
    public Area getArea() {
        return new Area.Rectangular(this, this);
    }

    public boolean equals(Object other) {
        return other instanceof Coordinate c && c.x == x && c.y == y && c.plane == plane;
    }

    public int hashCode() {
        return (x * 31 + y) * 31 + plane;
    }

    public String toString() {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
