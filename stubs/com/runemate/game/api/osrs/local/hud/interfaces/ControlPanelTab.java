// Stand-in for the RuneMate client API (see README): the side panel tabs.
package com.runemate.game.api.osrs.local.hud.interfaces;

import standin.Game;

public enum ControlPanelTab {
    INVENTORY;

    public boolean isOpen() {
        return Game.open.contains(name());
    }

    public boolean open() {
        Game.input("open tab", this);
        return Game.open.add(name());
    }
}
