// Stand-in for the RuneMate client API (see README): a menu action on a target.
package com.runemate.game.api.hybrid.input.direct;

import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;

/**
 * Keeps only the action text and target; all three factories build the same pair.
 */
public class MenuAction {
    final String action;
    final Object target;

    MenuAction(String action, Object target) {
        this.action = action;
        this.target = target;
    }

    public static MenuAction forNpc(Npc npc, String action) {
        return new MenuAction(action, npc);
    }

    public static MenuAction forGameObject(GameObject object, String action) {
        return new MenuAction(action, object);
    }

    public static MenuAction forInterfaceComponent(InterfaceComponent component, String action) {
        return new MenuAction(action, component);
    }
}
