// Stand-in for the RuneMate client API (see README): a path whose step puts the player on its target tile.
package com.runemate.game.api.hybrid.location.navigation.basic;

import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Game;

public class BresenhamPath {
    final Coordinate target;
    int minimapStep, viewportStep;

    BresenhamPath(Coordinate target) {
        this.target = target;
    }

    public static BresenhamPath buildTo(Coordinate target) {
        return new BresenhamPath(target);
    }

    public void setMaxMinimapStepDistance(int distance) {
        minimapStep = distance;
    }

    public void setMaxViewportStepDistance(int distance) {
        viewportStep = distance;
    }

    public Coordinate getNext() {
        return target;
    }

    public boolean step() {
        Game.input("path step to", target);
        // Jumps straight to the target and ignores both step limits, while RuneMate clicks a
        // nearer tile on the path.
        Game.player.position = target;
        return true;
    }
}
