/*
 * Checks WorldWizard's hopping over world lists loaded into Game. A "world|id|free|TYPE" line adds
 * a world, "current|id" sets the player's world, and an equipment line changes which half is drawn
 * from. Each jumpWorld call opens the world hopper and hops once, counting in worldCounter. Once a
 * round is used up it rebuilds, shuffles and splits its list.
 */
package special;

import com.runemate.game.api.hybrid.local.Worlds;
import org.junit.jupiter.api.Test;
import standin.Game;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class WorldWizardTest {
    /**
     * 310 is PVP and 311 members, and 301 and 308 are also left out of the split, leaving 302,
     * 303, 304 and 309.
     */
    static final List<String> FREE = List.of("world|301|free", "world|302|free", "world|303|free", "world|304|free", "world|308|free",
            "world|309|free", "world|310|free|PVP", "world|311|members", "current|302");

    @Test
    void jumpWorldHopsThroughHalfOfTheFreeWorlds() {
        Game.load(FREE);
        WorldWizard wizard = new WorldWizard(false);
        wizard.jumpWorld();
        assertTrue(Game.log.toString().contains("open world hopper"));
        //Halves of the free worlds once 301 and 308 are dropped
        assertEquals(2, wizard.lowFreeWorlds.size());
        assertEquals(2, wizard.highFreeWorlds.size());
        Set<Integer> all = new HashSet<>(wizard.lowFreeWorlds);
        all.addAll(wizard.highFreeWorlds);
        assertEquals(Set.of(302, 303, 304, 309), all);
        assertTrue(wizard.lowFreeWorlds.contains(Worlds.getCurrent()));
        assertEquals(1, wizard.worldCounter);

        Game.load(Stream.concat(FREE.stream(), Stream.of("equipment|10|Boots")).toList());
        wizard = new WorldWizard(false);
        wizard.jumpWorld();
        // With boots worn, the hop goes to a world from the high half.
        assertTrue(wizard.highFreeWorlds.contains(Worlds.getCurrent()));

        wizard = new WorldWizard(true);
        wizard.jumpWorld();
        // The true flag puts all four free worlds in myWorlds, with a jump limit of 3.
        assertEquals(all, new HashSet<>(wizard.myWorlds));
        assertEquals(3, wizard.jumpLimit);

        //Logged in again before the local player is loaded: the wait runs out and the hop stands
        Game.load(Stream.concat(FREE.stream(), Stream.of("loggedin")).toList());
        assertDoesNotThrow(() -> new WorldWizard(false).jumpWorld());
        assertTrue(Game.log.toString().contains("hop to world"));
    }

    @Test
    void afterARoundTheListIsReshuffledAndSplitAnewOnANewDay() {
        Game.load(FREE);
        WorldWizard wizard = new WorldWizard(false);
        wizard.jumpWorld();
        wizard.jumpWorld();
        Set<Integer> round = new HashSet<>(wizard.myWorlds);
        // Setting dayNumber to 0 forces the new-day path: the counter restarts at 1, the day
        // becomes today's, and the same worlds are split again into halves of two.
        wizard.dayNumber = 0;
        wizard.jumpWorld();
        assertEquals(1, wizard.worldCounter);
        assertEquals(LocalDate.now().getDayOfMonth(), wizard.dayNumber);
        assertEquals(round, new HashSet<>(wizard.myWorlds));
        assertEquals(2, wizard.highFreeWorlds.size());
    }

    @Test
    void onAMembersWorldHopsThroughTheMemberWorldsInTurn() {
        Game.load("world|302|free", "world|320|members", "world|321|members", "world|322|members|SEASONAL", "current|320");
        WorldWizard wizard = new WorldWizard(false);
        Set<Integer> hops = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            wizard.jumpWorld();
            hops.add(Worlds.getCurrent());
        }
        // From members world 320 only members worlds are used, and the seasonal 322 is skipped, so
        // the hops stay on 320 and 321. A third call starts a new round.
        assertEquals(Set.of(320, 321), hops);
        wizard.jumpWorld();
        assertEquals(1, wizard.worldCounter);
    }
}
