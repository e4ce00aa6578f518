// Stand-in for the RuneMate client API (see README): a Npc in the stand-in state.
package com.runemate.game.api.hybrid.entities;

import com.runemate.game.api.hybrid.location.Coordinate;
import standin.Thing;

import java.util.List;

public class Npc extends Thing {
    public Npc(String name, Coordinate position, List<String> actions) {
        super(name, position, actions);
    }
}
