// Stand-in for the RuneMate client API (see README): a point on screen to click, printed.
package com.runemate.game.api.hybrid.local.hud;

import standin.Game;

public class InteractablePoint {
    final Object target;

    public InteractablePoint(Object target) {
        this.target = target;
    }

    public boolean click() {
        Game.input("click", target);
        return true;
    }
}
