// Stand-in for the RuneMate client API (see README): a world of the world list.
package com.runemate.game.api.hybrid.local;

import java.util.Set;

public class WorldOverview {
    final int id;
    final boolean members;
    final Set<WorldType> types;

    public WorldOverview(int id, boolean members, Set<WorldType> types) {
        this.id = id;
        this.members = members;
        this.types = types;
    }

    public int getId() {
        return id;
    }

    public boolean isMembersOnly() {
        return members;
    }
}
