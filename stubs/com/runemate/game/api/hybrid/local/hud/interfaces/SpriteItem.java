// Stand-in for the RuneMate client API (see README): an item stack in the inventory, bank, shop or equipment.
package com.runemate.game.api.hybrid.local.hud.interfaces;

import com.runemate.game.api.hybrid.local.hud.InteractablePoint;
import standin.Thing;

import java.util.List;

public class SpriteItem extends Thing {
    public int quantity;
    //Inventory slot, -1 elsewhere
    public int slot = -1;

    public SpriteItem(String name, int quantity) {
        super(name, null, List.of());
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public InteractablePoint getInteractionPoint() {
        return new InteractablePoint(this + " in slot " + slot);
    }

    public String toString() {
        return name + " x" + quantity;
    }
}
