/*
 * Serves as a minimal LoopingBot template in which each loop refreshes the local player and then
 * sleeps for one second, catching NullPointerException. On start it registers an empty SERVER_TICK
 * handler and the same KeyTask key toggler that the Draynor bot uses.
 */
package zdev;

import com.runemate.game.api.client.embeddable.EmbeddableUI;
import com.runemate.game.api.hybrid.Environment;
import com.runemate.game.api.hybrid.GameEvents;
import com.runemate.game.api.hybrid.entities.Player;
import com.runemate.game.api.hybrid.input.Keyboard;
import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.hybrid.region.Players;
import com.runemate.game.api.script.Execution;
import com.runemate.game.api.script.framework.LoopingBot;
import com.runemate.game.api.script.framework.listeners.EngineListener;
import com.runemate.game.api.script.framework.listeners.events.EngineEvent;

import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;

//Script template for quick dev of a RuneMate bot

public class NeoScript extends LoopingBot implements EngineListener {
    /**
     * Above zero, a caught NullPointerException prints "Error" without a stack trace.
     */
    int DEBUG = 1;
    KeyTask keyTask = new KeyTask();
    Player myPlayer;

    public void onLoop() {
        try {
            mainGo();
        } catch (NullPointerException npe) {
            if (DEBUG > 0) {
                System.out.println("Error");
            }
        }
    }

    public void onStart(String... args) {
        setLoopDelay(100, 200);
        setEmbeddableUI(keyTask);
        // Unlike the Draynor bot, this also turns off the login handler, so the framework does not
        // log the account in on its own.
        GameEvents.Universal.LOGIN_HANDLER.disable();
        GameEvents.Universal.GENIE_HANDLER.disable();
        GameEvents.Universal.NPC_DISMISSER.disable();
        // These registrations are what route SERVER_TICK events to onEngineEvent and to KeyTask.
        getEventDispatcher().addListener(this);
        getEventDispatcher().addListener(keyTask);
    }

    public void onEngineEvent(EngineEvent event) {
        if (event.getType() == EngineEvent.Type.SERVER_TICK) {
            //onTick
        }
    }

    void mainGo() {

        myPlayer = Players.getLocal();

        // The fixed 1000 ms delay adds to the 100 to 200 ms loop delay set in onStart.
        Execution.delay(1000L);
    }

    //Area Declarations

    Area myArea = new Area.Rectangular(new Coordinate(0, 0, 0), new Coordinate(0, 0, 0));

    //Key press task
    static class KeyTask implements EngineListener, EmbeddableUI {
        //Key code to spam (32 = space)
        int keyCode = 32;

        @Override
        public ObjectProperty<? extends Node> botInterfaceProperty() {
            return null;
        }

        boolean startKeyEvent = false;
        boolean keyEventIsRunning = false;
        boolean alternateKey = false;
        boolean wasPaused = false;

        @Override
        public void onEngineEvent(EngineEvent event) {
            if (event.getType() == EngineEvent.Type.SERVER_TICK) {
                // This is the same blocking spam loop as in the Draynor KeyTask: once started, it
                // holds this callback until a pause or stop clears keyEventIsRunning.
                if (startKeyEvent) {
                    startKeyEvent = false;
                    keyEventIsRunning = true;
                    long startTime = System.currentTimeMillis();

                    //Spams the key until stopped or paused
                    while (keyEventIsRunning) {
                        if (Objects.requireNonNull(Environment.getBot()).isPaused() || Environment.getBot().isStopped()) {
                            System.out.println("Pause detected!");
                            stopKeyHold();
                            wasPaused = true;
                            break;
                        }
                        //15ms interval for key spammer
                        if (System.currentTimeMillis() > startTime + 15) {
                            if(!alternateKey){
                                Keyboard.pressKey(keyCode);
                            }else{
                                Keyboard.releaseKey(keyCode);
                            }
                            alternateKey = !alternateKey;
                            startTime = System.currentTimeMillis();
                        }
                    }
                    alternateKey = false;
                    // Leaves the key released, however the loop ended.
                    Keyboard.releaseKey(keyCode);
                }

                //Starts keyHold back up
                if (wasPaused) {
                    // Restarts on the first unpaused tick; the loop itself begins on the tick
                    // after that.
                    if (!Objects.requireNonNull(Environment.getBot()).isPaused() && !Environment.getBot().isStopped()) {
                        wasPaused = false;
                        startKeyHold();
                    }
                }
            }
        }

        /**
         * Calls made while a loop is already running are ignored.
         */
        void startKeyHold() {
            if (!keyEventIsRunning) {
                System.out.println("Starting keyHold");
                startKeyEvent = true;
            }
        }

        void stopKeyHold() {
            if (keyEventIsRunning) {
                System.out.println("Stopping keyHold");
                keyEventIsRunning = false;
            }
        }
    }
}
