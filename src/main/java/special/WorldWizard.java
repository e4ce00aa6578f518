/*
 * Picks the next world to hop to and hops there, keeping the chosen list and one shared position
 * counter across calls. On a free world it splits the free worlds into two halves in an order
 * fixed for the day, uses one half according to whether boots are worn (or every free world when
 * increaseLimit is set), and reshuffles each time the end is reached. On a members world it cycles
 * through a queried members list instead. jumpWorld wraps the selection with waits for the hop and
 * the re-login to finish.
 */
package special;

import com.runemate.game.api.hybrid.RuneScape;
import com.runemate.game.api.hybrid.local.WorldOverview;
import com.runemate.game.api.hybrid.local.WorldType;
import com.runemate.game.api.hybrid.local.Worlds;
import com.runemate.game.api.hybrid.local.hud.interfaces.ChatDialog;
import com.runemate.game.api.hybrid.local.hud.interfaces.Equipment;
import com.runemate.game.api.hybrid.local.hud.interfaces.WorldHop;
import com.runemate.game.api.hybrid.queries.results.WorldQueryResults;
import com.runemate.game.api.hybrid.region.Players;
import com.runemate.game.api.hybrid.util.calculations.Random;
import com.runemate.game.api.script.Execution;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;

public class WorldWizard {

    /**
     * When true, the whole free list is used instead of one half, and jumpLimit becomes the list
     * size minus one.
     */
    boolean increaseLimit = false;
    public WorldWizard(boolean increaseLimit) {
        this.increaseLimit = increaseLimit;
    }

    ArrayList<Integer> myWorlds = null;
    ArrayList<Integer> selectedWorlds = null;
    ArrayList<Integer> memberWorlds = new ArrayList<>();
    ArrayList<Integer> freeWorlds = new ArrayList<>();

    /**
     * Next index into myWorlds or memberWorlds; both paths share this counter.
     */
    public int worldCounter = 0;
    public int jumpLimit = Random.nextInt(5, 9);
    int lastLimit = Random.nextInt(9, 12);
    ArrayList<Integer> lastWorlds = new ArrayList<>();
    ArrayList<Integer> firstWorlds = new ArrayList<>();

    ArrayList<Integer> lowFreeWorlds = new ArrayList<>();
    ArrayList<Integer> highFreeWorlds = new ArrayList<>();
    LocalDate nowDate = LocalDate.now();
    DateTimeFormatter dayOnly = DateTimeFormatter.ofPattern("dd");
    /**
     * Day of the month only, used as the shuffle seed, so every run on the same day gets the same
     * split.
     */
    int dayNumber = Integer.parseInt(nowDate.format(dayOnly));

    public boolean worldSelector () {
        if (!Worlds.getCurrentOverview().isMembersOnly()) {
            if (selectedWorlds == null) {
                if (freeWorlds.isEmpty()) {
                    WorldQueryResults worlds = Worlds.newQuery()
                            .free()
                            .exclude(WorldType.PVP, WorldType.SKILL_TOTAL, WorldType.HIGH_RISK)
                            .results();
                    for (WorldOverview world : worlds) {
                        // Worlds 301 and 308 are never added to the free pool.
                        if ((world.getId() != 301)&&(world.getId() != 308)) { freeWorlds.add(world.getId()); }
                    }
                    // With an odd count the high half gets the extra world, for example 25 worlds
                    // give 12 low and 13 high.
                    int half = (freeWorlds.size() / 2);
                    // a day-seeded shuffle splits the free worlds the same way for the whole day
                    Collections.sort(freeWorlds);
                    Collections.shuffle(freeWorlds, new java.util.Random(dayNumber));
                    for (int i = 0; i < freeWorlds.size(); i++) {
                        if (i < half) { lowFreeWorlds.add(freeWorlds.get(i)); }
                        else { highFreeWorlds.add(freeWorlds.get(i)); }
                    }
                    if (increaseLimit) { jumpLimit = freeWorlds.size() - 1; }
                }
                if (increaseLimit) { selectedWorlds = new ArrayList<>(freeWorlds); }
                // equipment slot 10 holds the boots
                else if (Equipment.getItemIn(10) == null) {
                    System.out.println("No boots");
                    // selectedWorlds now refers to the same list as lowFreeWorlds, so the shuffle
                    // below reorders that half in place.
                    selectedWorlds = lowFreeWorlds;
                } else {
                    System.out.println("Has boots");
                    selectedWorlds = highFreeWorlds;
                }
                System.out.println("My Worlds = " + selectedWorlds);
                System.out.println("Size = " + selectedWorlds.size());
                Collections.shuffle(selectedWorlds);
            }
            if (myWorlds == null) {
                myWorlds = new ArrayList<>();
                myWorlds.addAll(selectedWorlds);
            }
            else if (worldCounter >= myWorlds.size()) {
                nowDate = LocalDate.now();
                // The day is compared by day of month only; with increaseLimit set, the split is
                // never redone.
                if ((!increaseLimit)&&(dayNumber != Integer.parseInt(nowDate.format(dayOnly)))) {
                    System.out.println("DAWN OF A NEW DAY!");
                    dayNumber = Integer.parseInt(nowDate.format(dayOnly));
                    lowFreeWorlds.clear();
                    highFreeWorlds.clear();
                    Collections.sort(freeWorlds);
                    Collections.shuffle(freeWorlds, new java.util.Random(dayNumber));
                    int half = (freeWorlds.size() / 2);
                    for (int i = 0; i < freeWorlds.size(); i++) {
                        if (i < half) { lowFreeWorlds.add(freeWorlds.get(i)); }
                        else { highFreeWorlds.add(freeWorlds.get(i)); }
                    }
                    if (Equipment.getItemIn(10) == null) {
                        System.out.println("No boots");
                        selectedWorlds = lowFreeWorlds;
                    } else {
                        System.out.println("Has boots");
                        selectedWorlds = highFreeWorlds;
                    }
                    myWorlds.clear();
                    myWorlds.addAll(selectedWorlds);
                }
                worldCounter = 0;
                firstWorlds.clear();
                lastWorlds.clear();
                // The first min(lastLimit, size) worlds are shuffled only among themselves, and
                // the rest only among themselves; with 30 worlds and lastLimit 10, the first ten
                // stay in front.
                int rIndex = myWorlds.size();
                int splitIndex = Math.min(lastLimit, rIndex);
                firstWorlds.addAll(myWorlds.subList(0, splitIndex));
                lastWorlds.addAll(myWorlds.subList(splitIndex, rIndex));
                Collections.shuffle(firstWorlds);
                Collections.shuffle(lastWorlds);
                myWorlds.clear();
                myWorlds.addAll(firstWorlds);
                myWorlds.addAll(lastWorlds);
                lastLimit = Random.nextInt(9, 12);
                System.out.println("World shuffle = " + myWorlds);
                System.out.println("Size = " + myWorlds.size());
                // Occasionally, when a random draw falls below 2, the whole order is mixed and the
                // split above is lost.
                if ((Random.nextInt(0, 21) < 2)) { System.out.println("New World Order"); Collections.shuffle(myWorlds); }
            }
            // Uses the current counter as the index, then advances it: a counter of 0 hops to
            // index 0 and leaves 1.
            return WorldHop.hopTo(myWorlds.get(++worldCounter - 1));
        }
        // On the first members call the list is empty, so size minus one is -1 and the counter
        // resets to 0 before the query fills the list.
        if (worldCounter > (memberWorlds.size() - 1)) { memberWorlds.clear(); worldCounter = 0; }
        if (memberWorlds.isEmpty()) {
            WorldQueryResults worlds = Worlds.newQuery()
                    .member()
                    .exclude(WorldType.PVP, WorldType.SKILL_TOTAL, WorldType.HIGH_RISK,
                            WorldType.TOURNAMENT_WORLD, WorldType.QUEST_SPEEDRUNNING, WorldType.SEASONAL)
                    .results();
            for (WorldOverview world : worlds) {
                memberWorlds.add(world.getId());
            }
            // The members list keeps query order unless a random draw is above 5.
            if (Random.nextInt(0, 12) > 5) { Collections.shuffle(memberWorlds); }
            if (increaseLimit) { jumpLimit = memberWorlds.size() - 1; }
        }
        return WorldHop.hopTo(memberWorlds.get(++worldCounter - 1));
    }

    public void jumpWorld () {
        // Recorded before hopping so the waits below can tell whether the world actually changed.
        int currentWorld = Worlds.getCurrent();
        if (!WorldHop.isOpen()) { WorldHop.open(); }
        if (worldSelector()) {
            // Stops waiting early if a chat dialog opens instead of the hop going through.
            Execution.delayUntil(() -> Worlds.getCurrent() != currentWorld || ChatDialog.isOpen(), 14000, 17000);
            if (Worlds.getCurrent() != currentWorld) {
                // A completed hop logs out and back in, so this waits for the logout and then for
                // a visible local player.
                Execution.delayUntil(() -> !RuneScape.isLoggedIn(), 6666, 7777);
                Execution.delayUntil(() -> RuneScape.isLoggedIn() && Players.getLocal() != null && Players.getLocal().isVisible(), 6666, 7777);
            }
        }
    }
}
