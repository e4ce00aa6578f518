// Stand-in for the RuneMate client API (see README): a player in the stand-in state.
package com.runemate.game.api.hybrid.entities;

import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Thing;

import java.util.List;

public class Player extends Thing {
    public int animationId = -1;
    public boolean moving;

    public Player(Coordinate position) {
        // Every player here is named "Player" with no actions, unlike game players, who carry
        // their own names.
        super("Player", position, List.of());
    }

    public int getAnimationId() {
        return animationId;
    }

    public boolean isMoving() {
        return moving;
    }
}
