// Stand-in for the RuneMate client API (see README).
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.Game;

public class ChatDialog {
    public static boolean isOpen() {
        return Game.open.contains("chat");
    }
}
