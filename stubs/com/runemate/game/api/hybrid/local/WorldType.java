// Stand-in for the RuneMate client API (see README).
package com.runemate.game.api.hybrid.local;

public enum WorldType {
    PVP, SKILL_TOTAL, HIGH_RISK, TOURNAMENT_WORLD, QUEST_SPEEDRUNNING, SEASONAL
}
