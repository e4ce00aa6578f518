// Stand-in for the RuneMate client API (see README): an interface component that is present.
package com.runemate.game.api.hybrid.local.hud.interfaces;

public class InterfaceComponent {
    public final int container, index;
    public boolean visible = true;

    public InterfaceComponent(int container, int index) {
        this.container = container;
        this.index = index;
    }

    public boolean isVisible() {
        return visible;
    }

    public String toString() {
        return "interface (" + container + ", " + index + ")";
    }
}
