/*
 * Each method keeps its own state in these fields, so one instance has to last the whole run and
 * be called again and again. A timer that is not running triggers the action, and the action
 * restarts that timer. behaviorChange only writes behaviorNum, which callers read to choose
 * between two ways of acting. breakHandler blocks the calling thread for the whole break through
 * Execution.delay, so nothing else in the loop runs meanwhile. toggleRun reads run state and
 * energy from Traversal on every call.
 */
package special;

import com.runemate.game.api.hybrid.location.navigation.Traversal;
import com.runemate.game.api.hybrid.util.Timer;
import com.runemate.game.api.hybrid.util.calculations.Random;
import com.runemate.game.api.script.Execution;

/**
 * Varies how a bot plays: a behaviour profile drawn anew now and then, breaks between play
 * sessions, and turning run on once enough energy is back. Bots call each method on every loop.
 */
public class Assist {

    public int behaviorNum = 0; //Story: The behaviour profile in use, 0 or 1
    /**
     * The timer is not started here, so the first behaviorChange call finds it not running and
     * draws a profile at once.
     */
    Timer behaviorTimer = new Timer((long)20 * 60 * 1000, (long)60 * 60 * 1000); //Story: How long a profile lasts
    Timer playTimer = new Timer((long)40 * 60 * 1000, (long)90 * 60 * 1000); //Story: How long to play before a break
    boolean playStarted = false; //Story: The play timer has been started
    int runThreshold = Random.nextInt(20, 51); //Story: The run energy to turn run on at

    //Story: Draw a new behaviour profile when its time is up, or when forced
    public void behaviorChange(boolean forceChange) {
        //Story: If the profile timer is not running, or a change is forced
        if (!behaviorTimer.isRunning() || forceChange) {
            //Story: Draw the profile
            behaviorNum = Random.nextInt(0, 2);
            //Story: Restart the timer with a fresh length
            behaviorTimer.reset();
            behaviorTimer.start();
        }
    }

    //Story: Take a break once the play timer has run out
    public void breakHandler() {
        //Story: On the first call, start playing
        if (!playStarted) {
            // The first call only starts the timer, so the earliest break comes 40 to 90 minutes
            // after it.
            playTimer.start();
            playStarted = true;
        } else if (!playTimer.isRunning()) {
            //Story: Take a break of 2 to 6 minutes
            Execution.delay((long)2 * 60 * 1000, (long)6 * 60 * 1000);
            //Story: Play again for a fresh length
            playTimer.reset();
            playTimer.start();
        }
    }

    //Story: Turn run on when there is enough energy
    public void toggleRun() {
        //Story: If run is off and the energy has reached the threshold
        if (!Traversal.isRunEnabled() && Traversal.getRunEnergy() >= runThreshold) {
            //Story: Turn run on and draw a new threshold
            Traversal.toggleRun();
            // Redrawing after each switch moves the next switch-on point within 20 to 50. The 51
            // is excluded, which is why 50 energy always turns run on.
            runThreshold = Random.nextInt(20, 51);
        }
    }
}
