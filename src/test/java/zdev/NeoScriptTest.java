/*
 * Starts NeoScript through Client and checks that its handlers are off, its listeners registered
 * and its loop running. It then drives the key task that NeoScript and Draynor each hold. keyHold
 * dispatches a server tick on the test thread while a second thread waits in the log for a press
 * and a release and then ends the hold. It does this once with stopKeyHold and once by pausing the
 * bot.
 */
package zdev;

import com.runemate.game.api.hybrid.GameEvents;
import com.runemate.game.api.script.framework.LoopingBot;
import com.runemate.game.api.script.framework.listeners.events.EngineEvent;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Game;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.*;

class NeoScriptTest {

    @Test
    void startsAndLoops() throws Exception {
        Game.load("loggedin", "player|3093|3243|0");
        NeoScript bot = (NeoScript) Client.start("zdev.NeoScript");
        for (GameEvents.Universal handler : GameEvents.Universal.values()) {
            assertFalse(handler.isEnabled());
        }
        assertEquals(List.of(bot, bot.keyTask), bot.getEventDispatcher().listeners);
        // All five loops run and together move the clock on by at least 5000 ms.
        assertEquals(5, Client.run(bot, 5));
        assertSame(Game.player, bot.myPlayer);
        assertTrue(Game.time >= 5000);
    }

    //Key task of both bots: presses and releases in turn from the next tick until stopped or paused
    static void keyHold(String botClass, Runnable startKeyHold, Runnable stopKeyHold, BooleanSupplier startPending) throws Exception {
        Game.load("loggedin", "player|3093|3243|0");
        LoopingBot bot = Client.start(botClass);
        EngineEvent tick = new EngineEvent(EngineEvent.Type.SERVER_TICK);
        for (Runnable ender : List.of(stopKeyHold, () -> bot.setPaused(true))) {
            Game.log.clear();
            startKeyHold.run();
            // The dispatch keeps pressing and releasing until the hold is ended, so the ender has
            // to run on another thread. It waits for the first press and release before acting.
            Thread thread = new Thread(() -> {
                try {
                    while (Game.log.size() < 2) {
                        Thread.sleep(5);
                    }
                } catch (InterruptedException ignored) {
                }
                ender.run();
            });
            thread.start();
            bot.getEventDispatcher().dispatch(tick);
            // The dispatch has returned by now, and joining makes sure the ender finished before
            // the log is read.
            thread.join();
            assertTrue(Game.log.get(0).contains("press key 32"));
            assertTrue(Game.log.get(1).contains("release key 32"));
            // The last entry is a release, so the key is never left held down.
            assertTrue(Game.log.get(Game.log.size() - 1).contains("release key 32"));
        }
        //Paused: starts back up on the next tick once the bot runs again
        bot.getEventDispatcher().dispatch(tick);
        assertFalse(startPending.getAsBoolean());
        bot.setPaused(false);
        bot.getEventDispatcher().dispatch(tick);
        assertTrue(startPending.getAsBoolean());
    }

    @Test
    void keyTaskOfBothBots() throws Exception {
        // The lambdas read Game.bot because keyHold starts the bot itself.
        keyHold("zdev.Draynor", () -> ((Draynor) Game.bot).keyTask.startKeyHold(), () -> ((Draynor) Game.bot).keyTask.stopKeyHold(),
                () -> ((Draynor) Game.bot).keyTask.startKeyEvent);
        keyHold("zdev.NeoScript", () -> ((NeoScript) Game.bot).keyTask.startKeyHold(), () -> ((NeoScript) Game.bot).keyTask.stopKeyHold(),
                () -> ((NeoScript) Game.bot).keyTask.startKeyEvent);
    }
}
