// Stand-in for the RuneMate client API (see README): an event the client sends, such as a server tick.
package com.runemate.game.api.script.framework.listeners.events;

public class EngineEvent {
    public enum Type {
        SERVER_TICK
    }

    final Type type;

    public EngineEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
