/*
 * Runs one of three Draynor tasks per loop: buying jugs of wine across worlds, chopping oaks (or
 * plain trees when alone), or net fishing, each banking through its own BankWizard. onLoop calls
 * mainGo, which first lets extraActions check the login, pick the starting mode from the
 * inventory, apply Assist behaviour, swap modes on timers and walk back into the area; only when
 * that returns false does the mode's task run. The server-tick listener keeps the solo and idle
 * flags that the oak and fish tasks read, and a nested KeyTask listener can toggle a key on ticks.
 * myPlayer is refreshed every loop and read by both paths.
 */
package zdev;

import com.runemate.game.api.client.embeddable.EmbeddableUI;
import com.runemate.game.api.hybrid.Environment;
import com.runemate.game.api.hybrid.GameEvents;
import com.runemate.game.api.hybrid.RuneScape;
import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.entities.Player;
import com.runemate.game.api.hybrid.input.Keyboard;
import com.runemate.game.api.hybrid.input.direct.DirectInput;
import com.runemate.game.api.hybrid.input.direct.MenuAction;
import com.runemate.game.api.hybrid.local.hud.interfaces.Bank;
import com.runemate.game.api.hybrid.local.hud.interfaces.Inventory;
import com.runemate.game.api.hybrid.local.hud.interfaces.Shop;
import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.hybrid.region.GameObjects;
import com.runemate.game.api.hybrid.region.Npcs;
import com.runemate.game.api.hybrid.region.Players;
import com.runemate.game.api.hybrid.util.Timer;
import com.runemate.game.api.hybrid.util.calculations.Random;
import com.runemate.game.api.osrs.local.hud.interfaces.ControlPanelTab;
import com.runemate.game.api.script.Execution;
import com.runemate.game.api.script.framework.LoopingBot;
import com.runemate.game.api.script.framework.listeners.EngineListener;
import com.runemate.game.api.script.framework.listeners.events.EngineEvent;

import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;

import special.Assist;
import special.BankWizard;
import special.WorldWizard;

public class Draynor extends LoopingBot implements EngineListener {
    /**
     * Any value above zero makes onLoop print the stack trace of a caught NullPointerException;
     * zero silences it.
     */
    int DEBUG = 1;

    KeyTask keyTask = new KeyTask();
    Assist myAssist = new Assist();
    /**
     * Holds the hop counter and jumpLimit that end a wine session; extraActions zeroes
     * worldCounter when it leaves wine mode.
     */
    WorldWizard worldWiz = new WorldWizard(true);
    Player myPlayer;

    /**
     * Set by wineTask once the hop limit is reached, and cleared by extraActions after the
     * inventory is empty and a new mode is chosen.
     */
    boolean changeTask = false;
    //Total run time before the bot stops itself
    Timer exitTimer = new Timer((long)60 * 60 * 2000, (long)60 * 75 *2000);

    /**
     * Only NullPointerException is caught, so a loop that hits a missing entity or interface just
     * ends early and the next loop retries; any other exception escapes.
     */
    public void onLoop() {
        try {
            mainGo();
        } catch (NullPointerException npe) {
            if (DEBUG > 0) {
                npe.printStackTrace();
            }
        }
    }

    /**
     * Stays true until the first logged-in loop picks the mode, and keeps the tick listener idle
     * until then, so tick counting never runs against the default mode 0.
     */
    boolean doSetup = true;
    public void onStart(String... args) {
        // Each onLoop is followed by a 100 to 200 ms pause.
        setLoopDelay(100, 200);
        setEmbeddableUI(keyTask);
        //Starts the exit timer
        exitTimer.start();

        // Turns off the framework's built-in genie and NPC-dismissing event handlers for this run.
        GameEvents.Universal.GENIE_HANDLER.disable();
        GameEvents.Universal.NPC_DISMISSER.disable();

        // Both this bot and KeyTask receive engine events; without these registrations no
        // SERVER_TICK reaches onEngineEvent and the solo and idle flags never change.
        getEventDispatcher().addListener(this);
        getEventDispatcher().addListener(keyTask);
    }

    /**
     * Shared by both modes as the count of ticks since the last reset; it increments on every tick
     * after setup, including in wine mode, where nothing reads it.
     */
    int tickCounter = 0;
    boolean playerIsIdle = false;
    boolean playerIsSolo = false;

    /**
     * The check runs before the reset and the increment, so a reset tick leaves the counter at 1.
     * In oak mode playerIsSolo becomes true on the 100th tick after the last tick with company,
     * and any tick with company clears it. In fish mode playerIsIdle becomes true once more than
     * 15 ticks pass without animation or movement.
     */
    public void onEngineEvent(EngineEvent event) {
        if (event.getType() == EngineEvent.Type.SERVER_TICK && !doSetup) {
            if (activityMode == 1) {
                //Tracks if solo, to determine if user can chop regular trees
                if (tickCounter > 100) {
                    playerIsSolo = true;
                }
                //Checking if solo
                if (!soloChopper()) {
                    playerIsSolo = false;
                    tickCounter = 0;
                }
            } else if (activityMode == 2){
                //Tracks if idle, to determine if user can move on to fish elsewhere
                if (tickCounter > 15) {
                    playerIsIdle = true;
                }
                //Checking if not idle
                if (myPlayer != null) {
                    // An animation id of -1 means no animation is playing, so only a player that
                    // is both still and not animating keeps counting toward idle.
                    if (myPlayer.getAnimationId() != -1 || myPlayer.isMoving()) {
                        playerIsIdle = false;
                        tickCounter = 0;
                    }
                }
            }
            tickCounter++;
        }
    }

    //Gives variation between swapping activities
    Timer activityTimer = new Timer((long)59 * 60 * 1000, (long)79 * 60 * 1000);
    //0 - wine, 1 - oak, 2 - fish
    int activityMode = 0;

    void mainGo() {
        //Setup, activity swapper, etc.
        if (extraActions()) {
            // Returning here skips the task for this loop; the next loop starts again from
            // extraActions.
            return;
        }

        //Wine task
        if (activityMode == 0) {
            wineTask();
        }
        //Oak task
        else if (activityMode == 1) {
            oakTask();
        }
        //Fish task
        else if (activityMode == 2) {
            fishTask();
        }
    }

    /**
     * Returns true when the loop should do nothing more, either because the player is logged out
     * or because a mode swap is still emptying the inventory. It returns false after walking back,
     * so the task still runs in that same loop.
     */
    boolean extraActions() {
        if (!RuneScape.isLoggedIn()) {
            return true;
        }

        //Initial setup and selection of task
        if (doSetup) {
            // The starting inventory decides the mode: coins mean wine, a small fishing net means
            // fishing, and anything else means oaks. The wine branch never starts activityTimer,
            // since wine sessions end through the hop limit instead.
            if (Inventory.contains("Coins")) {
                //Wine task
                activityMode = 0;
            } else {
                //Oak or fish task
                if (Inventory.contains("Small fishing net")) {
                    activityMode = 2;
                    activityTimer.start();
                } else {
                    activityMode = 1;
                    activityTimer.start();
                }
            }
            // Cleared here so setup runs once per bot run; the tick listener starts counting from
            // the next tick.
            doSetup = false;
        }

        // Refreshed before anything else reads it, including the lambdas in the tasks and the tick
        // listener.
        myPlayer = Players.getLocal();

        //Behavior change, break handler, run toggle
        myAssist.behaviorChange(false);
        // Assist's break and run handling runs on every logged-in loop, before any task or mode
        // swap.
        myAssist.breakHandler();
        myAssist.toggleRun();

        //Handles the auto bank tile adjust boxes
        if (myAssist.behaviorNum == 0) {
            // Every BankWizard's alternate flag follows behaviorNum: it is false for behaviour 0
            // and true for any other value.
            oakBankWiz.alternate = false;
            wineBankWiz.alternate = false;
            fishBankWiz.alternate = false;
        } else {
            oakBankWiz.alternate = true;
            wineBankWiz.alternate = true;
            fishBankWiz.alternate = true;
        }

        //Activity swapper
        if (activityMode == 0) {
            //Wine time
            if (changeTask) {
                // The mode is only chosen once the inventory is empty; until then each loop
                // deposits through wineBankWiz, and the true return keeps wineTask from buying
                // again meanwhile.
                if (Inventory.isEmpty()) {
                    // The next mode comes from Random.nextInt(1, 3), and a fresh activityTimer
                    // bounds the new session to between 59 and 77 minutes (3,540,000 to 4,620,000
                    // ms).
                    activityMode = Random.nextInt(1, 3);
                    //Activity timer handler
                    activityTimer = new Timer((long)59 * 60 * 1000, (long)77 * 60 * 1000);
                    activityTimer.start();

                    changeTask = false;
                    //Hop count starts over for the next wine session
                    worldWiz.worldCounter = 0;
                } else {
                    wineBankWiz.personalDump();
                }
                return true;
            }
        } else if (activityMode == 1) {
            //Oak time
            //Exit timer handler
            if (!exitTimer.isRunning() && bankArea.contains(myPlayer) && oakBankWiz.inventoryIsClean()) {
                // The bot only stops on a loop where the exit timer has expired, the player stands
                // in bankArea and oakBankWiz reports a clean inventory, so an expired timer alone
                // does not end the run.
                Environment.getBot().stop("Dev Limit");
            }
            //Activity timer handler
            if (!activityTimer.isRunning()) {
                // After the oak session's timer expires, each loop deposits until the inventory is
                // empty and then hands over to wine mode, which has no exit-timer check of its
                // own.
                if (Inventory.isEmpty()) {
                    activityMode = 0;
                } else {
                    oakBankWiz.personalDump();
                }
                return true;
            }
        } else if (activityMode == 2) {
            //Fish time
            //Exit timer handler
            if (!exitTimer.isRunning() && bankArea.contains(myPlayer) && fishBankWiz.inventoryIsClean()) {
                // Uses the same exit rule as the oak branch, judged with fishBankWiz.
                Environment.getBot().stop("Dev Limit");
            }
            //Activity timer handler
            if (!activityTimer.isRunning()) {
                // Works like the oak branch: the inventory is emptied through fishBankWiz, then
                // the mode switches to wine.
                if (Inventory.isEmpty()) {
                    activityMode = 0;
                } else {
                    fishBankWiz.personalDump();
                }
                return true;
            }
        }

        // Anywhere outside draynorArea, this sends one movement to a random bankArea tile and
        // blocks for up to 15.5 to 25.5 s until the player is inside it; a later loop sends
        // another movement if the player is still outside draynorArea.
        if (!draynorArea.contains(myPlayer)) {
            //Walking back to Draynor Bank
            DirectInput.sendMovement(bankArea.getRandomCoordinate());
            Execution.delayUntil(() -> bankArea.contains(myPlayer), 15555, 25555);
        }
        return false;
    }

    //Fish task
    void fishTask() {
        //At fishing spot
        if (fishBankWiz.hasKeptItems() && !Inventory.isFull()) {

            //Open inv question
            if (myAssist.behaviorNum == 0) {
                // Under behaviour 0, the inventory tab is reopened on each fishing loop if another
                // tab is showing.
                if (!ControlPanelTab.INVENTORY.isOpen()) {
                    ControlPanelTab.INVENTORY.open();
                }
            }

            //Getting "closest" fishing spot

            Npc fishSpot;
            //Closest spot
            fishSpot = Npcs.newQuery().within(fishArea).actions("Small Net").results().nearestTo(myPlayer);

            //Random spot override
            if (myAssist.behaviorNum == 1) {
                // Behaviour 1 replaces the nearest spot with any Small Net spot in fishArea; other
                // behaviour values keep the nearest.
                fishSpot = Npcs.newQuery().within(fishArea).actions("Small Net").results().random();
            }

            //Fishing spot handler
            if (fishSpot != null) {
                // The spot's area is captured before clicking, so the wait below can end once no
                // Small Net spot remains within that area, even while other spots exist elsewhere
                // in fishArea.
                Area currentFishArea = fishSpot.getArea();
                //Random delay - between 11 and 25 secs
                if (myAssist.behaviorNum == 1 && Random.nextInt(1,70) > 55) {
                    // Under behaviour 1, roughly one attempt in five first pauses for 11 to 25 s.
                    Execution.delay(11000, 25000);
                }

                fishSpot.hover();
                DirectInput.send(MenuAction.forNpc(fishSpot, "Small Net"));
                // A click sent while still in the bank gets an extra 7.8 to 11.1 s before the wait
                // below begins.
                if (bankArea.contains(myPlayer)) {
                    Execution.delay(7777, 11111);
                }
                // Fishing ends for this loop when the inventory fills, the captured area holds no
                // Small Net spot, or the tick listener has marked the player idle; otherwise the
                // wait gives up after 66 to 133 s.
                Execution.delayUntil(() -> Inventory.isFull() || Npcs.newQuery().within(currentFishArea).actions("Small Net").results().isEmpty() || playerIsIdle, 66000, 133333);

                //Random spot override additional delays
                if (myAssist.behaviorNum == 1 && Random.nextInt(1,70) > 55) {
                    //Random delay - between 11 and 25 secs
                    Execution.delay(11000, 25000);
                } else {
                    // Every path except behaviour 1's random pause waits 2.2 to 5.6 s, with a rare
                    // longer pause added.
                    Execution.delay(2222,5555);
                    if (Random.nextInt(1,70) > 69) {
                        //Random delay - between 11 and 25 secs
                        Execution.delay(11000, 25000);
                    }
                }
            } else {
                // When fishArea has no spot, movement is only sent from the bank; elsewhere this
                // loop does nothing and the next loop searches again.
                if (bankArea.contains(myPlayer)) {
                    Coordinate walkTile = new Coordinate(3086, 3233, 0);
                    // The walk target is a random tile of the rectangle that encloses a radius-2
                    // circle around that coordinate.
                    Area walkArea = Area.circular(walkTile, 2.0).toRectangular();

                    DirectInput.sendMovement(walkArea.getRandomCoordinate());
                    // Waits until the query finds a Small Net spot in fishArea, for up to 7.8 to
                    // 11.1 s, then pauses briefly before a later loop clicks it.
                    Execution.delayUntil(() -> !Npcs.newQuery().within(fishArea).actions("Small Net").results().isEmpty(), 7777, 11111);
                    Execution.delay(888, 1555);
                }
            }
        } else {
            //Needs to bank inventory
            fishBankWiz.bankProcedure();
        }
    }

    //Handles buying of items, uses world wizard
    int wineAmount = 5;
    /**
     * Each loop runs its checks in a fixed order: hop, then buy from the open shop, then open
     * trade, else bank. wineAmount holds the shop's last stock reading; it starts at 5 so the
     * first loop trades instead of hopping, and a reading of 0 leads to a hop once the shop is
     * closed.
     */
    void wineTask() {

        //Limit checker
        if (worldWiz.worldCounter >= worldWiz.jumpLimit) {
            // Reaching jumpLimit hops ends the wine session; extraActions then empties the
            // inventory and picks oaks or fishing.
            changeTask = true;
            return;
        }
        //Jump world procedure
        if (wineAmount <= 0 && !Shop.isOpen() && !Bank.isOpen() && !Inventory.isFull()) {
            // A hop only happens when the last stock reading was zero or less, no shop or bank
            // window is open and there is room left. The count then resets to 5, so the new world
            // is traded with before another reading is taken.
            worldWiz.jumpWorld();
            //Reset wine count each jump
            wineAmount = 5;
        }
        //At Draynor Bank / Tavern
        if (!Inventory.isFull() && wineBankWiz.hasKeptItems()) {
            //Shop open, buying wine
            if (Shop.isOpen()) {
                // This is the current stock of jugs; a value of 0 closes the shop below and sets
                // up the hop on a later loop.
                wineAmount = Shop.getQuantity("Jug of wine");
                if (wineAmount > 0 && !Inventory.isFull()) {
                    // The used-slot count is taken before buying and compared afterwards, so the
                    // wait ends as soon as any jug lands.
                    int invNum = Inventory.getUsedSlots();
                    if (Shop.buy("Jug of wine", 5)) {
                        // The wait after each request of up to 5 jugs is only 555 to 777 ms.
                        Execution.delayUntil(() -> (Inventory.getUsedSlots() > invNum), 555, 777);
                    }
                } else {
                    // The shop must be closed before a hop, because the hop check requires that no
                    // shop is open.
                    if (Shop.close()) {
                        Execution.delayUntil(() -> !Shop.isOpen(), 555, 777);
                    }
                }
            } else {
                // A matching NPC in draynorArea is picked at random; when none is found, nothing
                // happens until the next loop.
                Npc barWench = Npcs.newQuery().within(draynorArea).names("Fortunato").results().random();
                if (barWench != null) {
                    DirectInput.send(MenuAction.forNpc(barWench, "Trade"));
                    // Waits 12.2 to 14.4 s at most for the shop window to open.
                    Execution.delayUntil(() -> Shop.isOpen(), 12222, 14444);
                    Execution.delay(222, 333);
                }
            }
        } else {
            //Needs to bank inventory
            wineBankWiz.bankProcedure();
        }
    }

    //Controls oak chopper
    void oakTask() {
        //At oak trees
        if (!Inventory.isFull()) {

            //Open inv question
            if (myAssist.behaviorNum == 0) {
                // Under behaviour 0, the inventory tab is reopened on each chopping loop if
                // another tab is showing.
                if (!ControlPanelTab.INVENTORY.isOpen()) {
                    ControlPanelTab.INVENTORY.open();
                }
            }

            //Chopping
            chopTree();
        } else {
            //Needs to bank inventory
            oakBankWiz.bankProcedure();
        }
    }

    /**
     * Picks a tree named treeString inside treeArea, or returns null when none exists. Behaviour 0
     * takes a random tree, except when Random.nextInt(0, 70) falls below 2 (about 2 chances in
     * 70), where it takes the nearest; other behaviours do the reverse.
     */
    public GameObject getTree(String treeString) {
        GameObject returnTree;

        if (myAssist.behaviorNum == 0) {
            //Mostly random, rarely closest
            if (Random.nextInt(0, 70) < 2) {
                returnTree = GameObjects.newQuery().within(treeArea).names(treeString).results().nearestTo(myPlayer);
            } else {
                returnTree = GameObjects.newQuery().within(treeArea).names(treeString).results().random();
            }
        } else {
            //Mostly closest, rarely random
            if (Random.nextInt(0, 70) < 2) {
                returnTree = GameObjects.newQuery().within(treeArea).names(treeString).results().random();
            } else {
                returnTree = GameObjects.newQuery().within(treeArea).names(treeString).results().nearestTo(myPlayer);
            }

        }
        return returnTree;
    }

    //Chops oaks, OR regular trees if no oak is available while solo
    public void chopTree() {
        //Getting "closest" tree
        if (!Inventory.isFull()) {

            // Oaks are always queried first; because canChopSmallTrees requires that no oak
            // exists, plain trees are only chosen after that query has come back empty.
            String treeTarget = "Oak tree";
            GameObject currentTree = getTree(treeTarget);

            //Changing tree target to regular trees if available
            if (canChopSmallTrees()) {
                treeTarget = "Tree";
                //Reget closest tree
                currentTree = getTree(treeTarget);
            }

            //Tree handler
            if (currentTree != null) {
                // The clicked tree's area is used by the waits to detect a stump appearing where
                // the tree stood.
                Area currentTreeArea = currentTree.getArea();
                // A visible tree is clicked through interact; otherwise the same action is sent
                // directly as a menu action.
                if (currentTree.isVisible() && currentTree.interact("Chop down")) {
                    //Waiting until full inventory or the tree is cut down
                    if (myAssist.behaviorNum == 0) {
                        // The wait ends on a full inventory or a stump in the tree's area, giving
                        // up after 47 to 93 s.
                        Execution.delayUntil(() -> Inventory.isFull() || GameObjects.newQuery().within(currentTreeArea).names("Tree stump", "Tree Stump").results().random() != null, 47000, 93000);

                        //Waiting for an oak to respawn when chopping solo
                        if (Random.nextInt(0, 70) < 50) {
                            // About 50 times in 70, a solo player pauses for 1.1 to 3.3 s. If an
                            // oak was targeted and no oak remains while the player stands in
                            // treeArea, it then waits up to 3.3 to 7.8 s for one to reappear.
                            if (soloChopper()) {
                                Execution.delay(Random.nextInt(1111, 3333));
                                if (GameObjects.newQuery().within(treeArea).names("Oak tree").results().random() == null) {
                                    if (treeArea.contains(Players.getLocal())) {
                                        if (treeTarget.equals("Oak tree")) {
                                            Execution.delayUntil(() -> GameObjects.newQuery().within(treeArea).names("Oak tree").results().random() != null, 3333, 7777);
                                            Execution.delay(Random.nextInt(1111, 3333));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Execution.delayUntil(() -> Inventory.isFull() || GameObjects.newQuery().within(currentTreeArea).names("Tree stump", "Tree Stump").results().random() != null, 47000, 93000);
                        // Behaviours other than 0 always pause for 3.3 to 10 s after each tree.
                        Execution.delay(Random.nextInt(3333, 9999));
                    }
                } else {
                    // This branch runs when the tree is not visible or interact returned false.
                    // The stump wait matches the branch above, but the respawn wait is left out
                    // and the solo pause chance drops to about 25 in 70.
                    DirectInput.send(MenuAction.forGameObject(currentTree, "Chop down"));
                    //Waiting until full inventory or the tree is cut down
                    if (myAssist.behaviorNum == 0) {
                        Execution.delayUntil(() -> Inventory.isFull() || GameObjects.newQuery().within(currentTreeArea).names("Tree stump", "Tree Stump").results().random() != null, 47000, 93000);
                        if (Random.nextInt(0, 70) < 25) {
                            if (soloChopper()) {
                                Execution.delay(Random.nextInt(1111, 3333));
                            }
                        }
                    } else {
                        Execution.delayUntil(() -> Inventory.isFull() || GameObjects.newQuery().within(currentTreeArea).names("Tree stump", "Tree Stump").results().random() != null, 47000, 93000);
                        Execution.delay(Random.nextInt(3333, 9999));
                    }

                }
            }
        }
    }

    //Condition checker for solo chop
    boolean soloChopper() {
        // Returns true when the local player is the only player inside treeArea, or when nobody is
        // inside it. For example, two players in treeArea give false even if one is the local
        // player, while zero players give true even when the local player is at the bank.
        return (Players.newQuery().within(treeArea).results().size() == 1 && treeArea.contains(Players.getLocal())) || Players.newQuery().within(treeArea).results().isEmpty();
    }

    boolean canChopSmallTrees() {
        // Plain trees are only allowed under behaviour 0, after the tick listener has set
        // playerIsSolo, while the player stands in treeArea and no oak is present.
        return playerIsSolo && GameObjects.newQuery().within(treeArea).names("Oak tree").results().random() == null && treeArea.contains(Players.getLocal()) && myAssist.behaviorNum == 0;
    }

    void stopSequence() {
    }

    //Area Declarations

    //Contains oaks and banking

    Area draynorArea = new Area.Rectangular(new Coordinate(3077, 3225, 0), new Coordinate(3113, 3262, 0));
    /**
     * bankArea is the walk-back target and the only place where the exit timer may stop the bot.
     */
    Area bankArea = new Area.Rectangular(new Coordinate(3091, 3240, 0), new Coordinate(3097, 3246, 0));
    /**
     * The oak and tree searches, the solo checks and the respawn wait all use this rectangle.
     */
    Area treeArea = new Area.Rectangular(new Coordinate(3098, 3240, 0), new Coordinate(3104, 3248, 0));
    /**
     * Only Small Net spots inside this rectangle are fished; it shares its south-west corner with
     * draynorArea.
     */
    Area fishArea = new Area.Rectangular(new Coordinate(3077, 3225, 0), new Coordinate(3090, 3237, 0));

    //Handles oak, wine and fish banking

    Coordinate[] bankTiles = new Coordinate[] {
            new Coordinate(3091, 3245, 0),
            new Coordinate(3091, 3243, 0),
            new Coordinate(3091, 3242, 0)
    };
    /**
     * Lists the items wineBankWiz treats as kept. wineTask and fishTask both require hasKeptItems
     * on their wizard before doing their own work, and they bank otherwise.
     */
    String[] wineKeptItems = new String[] {
            "Coins"
    };
    String[] fishKeptItems = new String[] {
            "Small fishing net"
    };
    /**
     * oakBankWiz gets no kept-item list, and all three wizards share the same bankTiles array.
     */
    BankWizard oakBankWiz = new BankWizard(bankTiles);
    BankWizard wineBankWiz = new BankWizard(bankTiles, wineKeptItems);
    BankWizard fishBankWiz = new BankWizard(bankTiles, fishKeptItems);

    //Key press task
    static class KeyTask implements EngineListener, EmbeddableUI {
        //Key code to spam (32 = space)
        int keyCode = 32;

        /**
         * Returning null gives the embeddable UI no interface node.
         */
        @Override
        public ObjectProperty<? extends Node> botInterfaceProperty() {
            return null;
        }

        /**
         * startKeyEvent is a request flag consumed on the next tick, and keyEventIsRunning keeps
         * the spam loop going. alternateKey chooses between press and release, and wasPaused marks
         * a loop that a pause cut short so it can restart.
         */
        boolean startKeyEvent = false;
        boolean keyEventIsRunning = false;
        boolean alternateKey = false;
        boolean wasPaused = false;

        @Override
        public void onEngineEvent(EngineEvent event) {
            // The spam loop runs inside this tick callback, and the call does not return until
            // keyEventIsRunning is cleared, which inside the loop only happens on a pause or stop.
            if (event.getType() == EngineEvent.Type.SERVER_TICK) {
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
                    // Resetting the flag and releasing the key leaves it up, whatever phase the
                    // loop ended in.
                    alternateKey = false;
                    Keyboard.releaseKey(keyCode);
                }

                //Starts keyHold back up
                if (wasPaused) {
                    // Resumes on the first tick where the bot is neither paused nor stopped;
                    // because startKeyEvent is checked earlier in this callback, the new loop
                    // begins on the following tick.
                    if (!Objects.requireNonNull(Environment.getBot()).isPaused() && !Environment.getBot().isStopped()) {
                        wasPaused = false;
                        startKeyHold();
                    }
                }
            }
        }

        /**
         * A start is only queued when no loop is running, so repeated calls before the next tick
         * have no extra effect.
         */
        void startKeyHold() {
            if (!keyEventIsRunning) {
                System.out.println("Starting keyHold");
                startKeyEvent = true;
            }
        }

        /**
         * Clearing the flag ends the spam loop at its next check.
         */
        void stopKeyHold() {
            if (keyEventIsRunning) {
                System.out.println("Stopping keyHold");
                keyEventIsRunning = false;
            }
        }
    }
}
