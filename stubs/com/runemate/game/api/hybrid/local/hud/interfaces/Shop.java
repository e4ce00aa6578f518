// Stand-in for the RuneMate client API (see README): the shop; a purchase moves stock to the inventory, one item a slot.
package com.runemate.game.api.hybrid.local.hud.interfaces;

import standin.Game;

public class Shop {
    public static boolean isOpen() {
        return Game.open.contains("shop");
    }

    public static int getQuantity(String name) {
        SpriteItem stock = Game.find(Game.shop, name);
        return stock == null ? 0 : stock.quantity;
    }

    public static boolean buy(String name, int quantity) {
        // Even stackable items take one slot each here, while the game puts them in one stack.
        return Game.take(Game.shop, name, quantity, false, "buy");
    }

    public static boolean close() {
        Game.input("close", "shop");
        return Game.open.remove("shop");
    }
}
