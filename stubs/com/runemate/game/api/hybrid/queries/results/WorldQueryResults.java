// Stand-in for the RuneMate client API (see README): the worlds a query found.
package com.runemate.game.api.hybrid.queries.results;

import com.runemate.game.api.hybrid.local.WorldOverview;

import java.util.ArrayList;

public class WorldQueryResults extends ArrayList<WorldOverview> {
}
