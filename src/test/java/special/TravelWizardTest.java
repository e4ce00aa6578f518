/*
 * Runs TravelWizard over the Game world. The player's tile is set through Game.load or
 * Game.player.position, and Game.log shows which input each step used. A route is an array of
 * legs, each an array of goal tiles. Legs may come with areas and obstacle actions, and an
 * obstacle of a leg is passed before walking on. step(false) gives menu and "move to" inputs,
 * while step(true) gives "interact" and "path step" inputs.
 */
package special;

import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import org.junit.jupiter.api.Test;
import standin.Game;

import static org.junit.jupiter.api.Assertions.*;

class TravelWizardTest {

    static boolean logged(String text) {
        return Game.log.toString().contains(text);
    }

    @Test
    void stepWithoutObstaclesMovesIntoTheGoalArea() {
        Game.load("player|3095|3100|0");
        TravelWizard walker = new TravelWizard(new Coordinate[][] {{new Coordinate(3100, 3100, 0), new Coordinate(3110, 3100, 0), new Coordinate(3120, 3100, 0)}});
        walker.step(false);
        assertTrue(logged("move to"));
        // DirectInput.sendMovement sets the player on the chosen tile, which may lie up to 3 tiles
        // from the last goal, 3120,3100.
        assertTrue(Math.abs(Game.player.position.getX() - 3120) <= 3 && Math.abs(Game.player.position.getY() - 3100) <= 3);
        Game.player.position = new Coordinate(3095, 3100, 0);
        walker.step(true);
        assertTrue(logged("path step to"));
        assertTrue(Math.abs(Game.player.position.getX() - 3120) <= 3);
    }

    @Test
    void nextGoalIsTheOneNearestTheEndWithin50TilesOnThePlayersPlane() {
        Coordinate[][] route = {{new Coordinate(3100, 3100, 0), new Coordinate(3140, 3100, 0), new Coordinate(3180, 3100, 0)}};
        Game.load("player|3100|3100|0");
        TravelWizard walker = new TravelWizard(route);
        // From 3100,3100 the end at 3180 is 80 tiles off, beyond 50, so the middle goal at 3140,
        // 40 tiles off, comes next.
        assertEquals(route[0][1], walker.getNext());
        Game.player.position = new Coordinate(3100, 3100, 1);
        // On plane 1 no goal shares the player's plane, and the end goal is returned.
        assertEquals(route[0][2], walker.getNext());
        Game.player.position = new Coordinate(3000, 3100, 0);
        // From 3000 the nearest goal is 100 tiles off, so none is within 50 and the end is
        // returned again.
        assertEquals(route[0][2], walker.getNext());
    }

    @Test
    void anObstacleOfTheLegWithin25TilesIsPassedFirst() {
        Coordinate[][] legs = {{new Coordinate(3100, 3100, 0)}, {new Coordinate(3120, 3100, 0)}};
        Area[] areas = {new Area.Rectangular(new Coordinate(3095, 3095, 0), new Coordinate(3105, 3105, 0)),
                new Area.Rectangular(new Coordinate(3110, 3095, 0), new Coordinate(3115, 3105, 0))};
        Game.load("player|3100|3100|0", "object|Gate|3112|3100|0|Open", "object|Gate|3100|3101|0|Open");
        TravelWizard walker = new TravelWizard(legs, areas, new String[] {"Climb", "Open"});
        // The player stands in the first area, and the gate at 3112,3100, 12 tiles off in the
        // second area, is the one acted on. The gate at 3100,3101 is left alone.
        walker.step(false);
        assertTrue(logged("menu Open on Gate (3112, 3100, 0)"));
        walker.step(true);
        assertTrue(logged("interact Open Gate (3112, 3100, 0)"));
        // The hidden gate makes step(true) fall back to the menu action on that same gate, never
        // on the gate of the other area.
        Game.objects.get(0).visible = false;
        Game.log.clear();
        walker.step(true);
        assertTrue(logged("menu Open on Gate (3112, 3100, 0)"));
        assertFalse(logged("3100, 3101"));

        //Over 25 tiles away it is not there yet
        Game.player.position = new Coordinate(3080, 3100, 0);
        walker.step(false);
        assertTrue(logged("move to"));
    }

    @Test
    void eachStepActsOnTheObstacleItFound() {
        //A second gate of the area lies over 25 tiles away, so a new query may find none
        Area[] areas = {new Area.Rectangular(new Coordinate(3090, 3090, 0), new Coordinate(3140, 3110, 0))};
        Game.load("player|3095|3100|0", "object|Gate|3100|3100|0|Open", "object|Gate|3135|3100|0|Open");
        // A fixed seed makes the ten steps make the same choices on every run.
        Game.random = new java.util.Random(1);
        TravelWizard walker = new TravelWizard(new Coordinate[][] {{new Coordinate(3100, 3100, 0)}}, areas, new String[] {"Open"});
        for (int i = 0; i < 10; i++) {
            walker.step(false);
        }
        // No menu action ever had a null target, so each step acted on the gate it had itself
        // found rather than on the result of a fresh query.
        assertFalse(logged("on null"));
        for (int i = 0; i < 10; i++) {
            walker.step(true);
        }
        assertTrue(logged("interact Open Gate (3100, 3100, 0)"));
    }
}
