// Stand-in for the RuneMate client API (see README): hands engine events to a bot's listeners.
package standin;

import com.runemate.game.api.script.framework.listeners.EngineListener;
import com.runemate.game.api.script.framework.listeners.events.EngineEvent;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    public final List<EngineListener> listeners = new ArrayList<>();

    public void addListener(EngineListener listener) {
        listeners.add(listener);
    }

    public void dispatch(EngineEvent event) {
        for (EngineListener listener : listeners) {
            listener.onEngineEvent(event);
        }
    }
}
