/*
 * Starts the Draynor bot through Client as the launcher does, then advances it with
 * Client.run(bot, n). That call runs up to n loops and returns how many ran. Each test begins
 * logged in next to the bank booth with both bank interfaces, then adds its own scene lines.
 * Activity 0 buys wine, 1 chops oaks and 2 nets fish, and is chosen from the starting inventory.
 * The tests follow each activity through banking, the timers that switch the activity and stop the
 * bot, and the Assist calls made every loop.
 */
package zdev;

import com.runemate.game.api.hybrid.GameEvents;
import com.runemate.game.api.hybrid.local.Worlds;
import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;
import com.runemate.game.api.hybrid.local.hud.interfaces.Inventory;
import com.runemate.game.api.hybrid.local.hud.interfaces.Shop;
import com.runemate.game.api.hybrid.location.Coordinate;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Game;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class DraynorTest {

    //Logged in at Draynor bank, as the launcher starts the bot
    static Draynor start(String... lines) throws Exception {
        // Scene lines follow the base lines, so list indexes are fixed: the booth is object 0 and
        // a test's first object is object 1.
        Game.load(Stream.concat(Stream.of("loggedin", "player|3093|3243|0", "object|Bank booth|3091|3245|0|Bank,Collect",
                "interface|12|8", "interface|12|44"), Stream.of(lines)).toList());
        return (Draynor) Client.start("zdev.Draynor");
    }

    /**
     * Drawing first starts the profile timer, so the next loop does not redraw. The drawn number
     * is then replaced with the one the test needs.
     */
    static void behave(Draynor bot, int behaviorNum) {
        bot.myAssist.behaviorChange(true);
        bot.myAssist.behaviorNum = behaviorNum;
    }

    static boolean logged(String text) {
        return Game.log.toString().contains(text);
    }

    static void fill(String item) {
        // Adds single items until Game.put reports no room, leaving the inventory full.
        while (Game.put(item, 1)) {
        }
    }

    @Test
    void startPicksActivityFromInventory() throws Exception {
        Draynor bot = start("inventory|Coins|100", "shop|Jug of wine|10", "open|shop");
        assertTrue(bot.exitTimer.isRunning());
        assertFalse(GameEvents.Universal.GENIE_HANDLER.isEnabled() || GameEvents.Universal.NPC_DISMISSER.isEnabled());
        // The bot and its key task are the listeners, in that order.
        assertEquals(List.of(bot, bot.keyTask), bot.getEventDispatcher().listeners);
        Client.run(bot, 1);
        assertEquals(0, bot.activityMode);
        assertTrue(logged("buy 5 Jug of wine"));
        // Five jugs bought next to the coins make 6 used slots.
        assertEquals(6, Inventory.getUsedSlots());

        bot = start("inventory|Small fishing net|1");
        Client.run(bot, 1);
        assertEquals(2, bot.activityMode);
        assertTrue(bot.activityTimer.isRunning());

        bot = start();
        Client.run(bot, 1);
        assertEquals(1, bot.activityMode);
        assertTrue(bot.activityTimer.isRunning());
    }

    @Test
    void wineBuysHopsTradesBanksAndSwitchesTask() throws Exception {
        Draynor bot = start("inventory|Coins|100", "shop|Jug of wine|0", "open|shop", "npc|Fortunato|3084|3251|0|Trade",
                "world|301|free", "world|302|free", "world|303|free", "world|304|free", "current|301");
        // With the shop stock at 0, the first loop only closes the shop.
        Client.run(bot, 1);
        assertTrue(logged("close shop"));
        assertFalse(Shop.isOpen());

        // The next loop hops away from 301 and counts one hop.
        Client.run(bot, 1);
        assertTrue(logged("hop to world"));
        assertNotEquals(301, Worlds.getCurrent());
        assertEquals(1, bot.worldWiz.worldCounter);

        Game.log.clear();
        // After the hop the bot trades with Fortunato again instead of hopping once more.
        Client.run(bot, 1);
        assertTrue(logged("menu Trade on Fortunato"));
        assertFalse(logged("hop to world"));

        fill("Jug of wine");
        Client.run(bot, 1);
        assertTrue(logged("menu Bank on Bank booth"));

        Game.open.add("bank");
        // With the counter at its limit, this banking trip ends in a task change. Two loops open
        // the bank and deposit through 12,44.
        bot.worldWiz.worldCounter = bot.worldWiz.jumpLimit;
        Client.run(bot, 2);
        assertTrue(bot.changeTask);
        assertTrue(logged("menu Deposit inventory on interface (12, 44)"));
        Arrays.fill(Game.inventory, null);
        // Once the inventory is empty, the next loop picks a new activity, clears changeTask and
        // starts the activity timer.
        Client.run(bot, 1);
        assertNotEquals(0, bot.activityMode);
        assertFalse(bot.changeTask);
        assertTrue(bot.activityTimer.isRunning());
    }

    @Test
    void oakChopsRegularTreesWhenSoloAndBanksEverything() throws Exception {
        Draynor bot = start("object|Oak tree|3101|3244|0|Chop down", "object|Tree|3102|3246|0|Chop down");
        behave(bot, 0);
        Client.run(bot, 1);
        assertTrue(logged("interact Chop down Oak tree"));
        // The first chop also opens the inventory tab.
        assertTrue(logged("open tab INVENTORY"));
        // Object 1 is the oak. Hiding it gives the menu fallback on that same oak, never the
        // regular Tree.
        Game.objects.get(1).visible = false;
        Client.run(bot, 1);
        assertTrue(logged("menu Chop down on Oak tree"));
        assertFalse(logged("Tree ("));

        //Over 100 ticks alone in the tree area and no oak standing
        assertTrue(bot.playerIsSolo);
        // Removing the oak, object 1, leaves only the regular Tree to chop.
        Game.player.position = new Coordinate(3100, 3242, 0);
        Game.objects.remove(1);
        Client.run(bot, 1);
        assertTrue(logged("interact Chop down Tree ("));

        fill("Oak logs");
        Client.run(bot, 1);
        assertTrue(logged("menu Bank on Bank booth"));
        Game.open.add("bank");
        Client.run(bot, 1);
        // Opening group storage takes one loop. Once Save shows, the next loop deposits everything
        // through 12,44 and saves.
        assertTrue(logged("menu Group Storage on interface (12, 8)"));
        Game.interfaces.add(new InterfaceComponent(724, 34));
        Client.run(bot, 1);
        assertTrue(logged("menu Deposit inventory on interface (12, 44)"));
        assertTrue(logged("menu Save on interface (724, 34)"));
    }

    @Test
    void fishNetsSpotsWalksToThemAndBanksKeepingTheNet() throws Exception {
        Draynor bot = start("inventory|Small fishing net|1", "npc|Fishing spot|3078|3236|0|Small Net",
                "npc|Fishing spot|3086|3229|0|Small Net", "npc|Fishing spot|3089|3226|0|Small Net");
        Game.player.position = new Coordinate(3085, 3230, 0);
        behave(bot, 0);
        Client.run(bot, 4);
        // Profile 0 nets the spot at 3086,3229, the nearest at one tile off, on all four loops.
        assertEquals(4, Game.log.stream().filter(line -> line.contains("menu Small Net on Fishing spot (3086, 3229, 0)")).count());
        Game.random = new java.util.Random(3);
        behave(bot, 1);
        // Profile 1 with a fixed seed nets one of the farther spots within eight loops.
        Client.run(bot, 8);
        assertTrue(logged("menu Small Net on Fishing spot (3078") || logged("menu Small Net on Fishing spot (3089"));

        Game.npcs.clear();
        Game.player.position = new Coordinate(3093, 3243, 0);
        Game.player.animationId = 621;
        // With no spots in sight, the bot walks from the bank to near 3086,3233. Animation 621
        // keeps it from counting as idle.
        Client.run(bot, 1);
        assertTrue(logged("move to"));
        assertTrue(Math.abs(Game.player.position.getX() - 3086) <= 2 && Math.abs(Game.player.position.getY() - 3233) <= 2);
        assertFalse(bot.playerIsIdle);

        //Idle after 15 ticks without animation or movement
        Game.player.animationId = -1;
        fill("Raw shrimps");
        Client.run(bot, 1);
        assertTrue(logged("menu Bank on Bank booth"));
        // Banking starts only once the player counts as idle.
        assertTrue(bot.playerIsIdle);
        Game.open.add("bank");
        Game.interfaces.add(new InterfaceComponent(724, 34));
        Client.run(bot, 1);
        assertTrue(logged("click Raw shrimps"));
        // Kept items stay: the shrimps are clicked into the bank but the net is not.
        assertFalse(logged("click Small fishing net"));
    }

    @Test
    void activityTimerDumpsThenReturnsToWineAndExitTimerStopsTheBot() throws Exception {
        Draynor bot = start("inventory|Oak logs|1");
        Client.run(bot, 1);
        // 80 minutes is past the activity timer, so the loop first takes the logs to the bank.
        Game.time += 80 * 60 * 1000;
        Client.run(bot, 1);
        assertTrue(logged("menu Bank on Bank booth"));
        Game.open.add("bank");
        Client.run(bot, 1);
        assertTrue(logged("menu Deposit inventory"));
        // The mode changes only after the inventory is empty.
        assertEquals(1, bot.activityMode);
        Arrays.fill(Game.inventory, null);
        Client.run(bot, 1);
        assertEquals(0, bot.activityMode);

        bot = start();
        Client.run(bot, 1);
        // Three hours is past the exit timer started at start-up. The bot stops during the first
        // of the five loops, giving the reason "Dev Limit".
        Game.time += 3 * 60 * 60 * 1000;
        assertEquals(1, Client.run(bot, 5));
        assertTrue(bot.isStopped());
        assertEquals("Dev Limit", bot.stopReason);
    }

    @Test
    void walksBackToTheBankFromOutsideDraynor() throws Exception {
        Draynor bot = start();
        Game.player.position = new Coordinate(3200, 3200, 0);
        Client.run(bot, 1);
        assertTrue(logged("move to"));
        // One movement reaches the bank area, because the movement sets the player on its tile.
        assertTrue(bot.bankArea.contains(Game.player));
    }

    @Test
    void notLoggedInDoesNothing() throws Exception {
        Draynor bot = start("inventory|Coins|100", "shop|Jug of wine|10", "open|shop");
        Game.loggedIn = false;
        Client.run(bot, 3);
        // Logged out, no loop sends input and setup stays pending.
        assertTrue(Game.log.isEmpty());
        assertTrue(bot.doSetup);
    }

    //Assist, through Draynor's loop
    @Test
    void behaviorIsDrawnOnTheFirstLoopAndAgainOnceItsTimerRunsOut() throws Exception {
        Draynor bot = start();
        // 7 lies outside 0 and 1, so seeing a smaller value shows a fresh draw.
        bot.myAssist.behaviorNum = 7;
        Client.run(bot, 1);
        assertTrue(bot.myAssist.behaviorNum < 2);
        bot.myAssist.behaviorNum = 7;
        Client.run(bot, 1);
        assertEquals(7, bot.myAssist.behaviorNum);
        // 61 minutes is past the longest profile length of 60, so the timer has stopped and the
        // profile is drawn again.
        Game.time += 61 * 60 * 1000;
        Client.run(bot, 1);
        assertTrue(bot.myAssist.behaviorNum < 2);
    }

    @Test
    void breakDelaysTheLoopOnceThePlayTimerRanOut() throws Exception {
        Draynor bot = start();
        Client.run(bot, 1);
        long before = Game.time;
        Client.run(bot, 1);
        // An ordinary loop takes under a second.
        assertTrue(Game.time - before < 1000);
        // 91 minutes is past the longest play length of 90, so this loop takes a break of at least
        // 2 minutes.
        Game.time += 91 * 60 * 1000;
        before = Game.time;
        Client.run(bot, 1);
        assertTrue(Game.time - before >= 2 * 60 * 1000);
    }

    @Test
    void runIsTurnedOnOnlyWithEnoughEnergy() throws Exception {
        Draynor bot = start();
        // 19 is below the least threshold of 20. 50 meets the greatest, so the second loop always
        // turns run on.
        Game.runEnergy = 19;
        Client.run(bot, 1);
        assertFalse(Game.run);
        Game.runEnergy = 50;
        Client.run(bot, 1);
        assertTrue(Game.run);
        assertTrue(logged("toggle run on"));
    }
}
