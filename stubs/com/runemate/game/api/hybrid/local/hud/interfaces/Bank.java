// Stand-in for the RuneMate client API (see README): the bank; a withdrawal moves one stack from the bank to the inventory.
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.Game;
import standin.Query;

public class Bank {
    public static boolean isOpen() {
        return Game.open.contains("bank");
    }

    public static boolean close() {
        Game.input("close", "bank");
        return Game.open.remove("bank");
    }

    public static boolean withdraw(String name, int quantity) {
        // Always one stack, unlike the game, where unstackable items take one slot each.
        return Game.take(Game.bank, name, quantity, true, "withdraw");
    }

    public static Query<SpriteItem> newQuery() {
        return new Query<>(Game.bank);
    }
}
