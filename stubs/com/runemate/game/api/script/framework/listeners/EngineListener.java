// Stand-in for the RuneMate client API (see README).
package com.runemate.game.api.script.framework.listeners;

import com.runemate.game.api.script.framework.listeners.events.EngineEvent;

public interface EngineListener {
    void onEngineEvent(EngineEvent event);
}
