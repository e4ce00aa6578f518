package special;

import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.input.direct.DirectInput;
import com.runemate.game.api.hybrid.input.direct.MenuAction;
import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.hybrid.location.navigation.Traversal;
import com.runemate.game.api.hybrid.location.navigation.basic.BresenhamPath;
import com.runemate.game.api.hybrid.region.GameObjects;
import com.runemate.game.api.hybrid.region.Players;
import com.runemate.game.api.hybrid.util.calculations.Distance;
import com.runemate.game.api.hybrid.util.calculations.Random;
import com.runemate.game.api.script.Execution;

/**
 * Walks a route of goal tiles and passes through obstacles, one move or interaction per call to
 * step.
 */
public class TravelWizard {

    //Story: Your list of Coordinates
    GoalTile[] goalList;
    //Story: Your list of areas for those obstacles
    Obstacle[] obstacleList;

    //Story: How close you must be to a tile to count as arrived
    int proximity = Random.nextInt(3, 5);

    //Story: Initialize the goal list
    public TravelWizard(Coordinate[][] tileList) {
        //Story: Initialize the goal list from the first tile list
        int size = tileList[0].length;
        // Only the first tile list is used; every goal keeps area code 0.
        goalList = new GoalTile[size];
        for (int i = 0; i < size; i++) {
            goalList[i] = new GoalTile();
        }
        //Story: Assign the tiles to functional areas
        int i = 0;
        for (Coordinate tempTile : tileList[0]) {
            goalList[i].goalCoordinate = tempTile;
            // Each goal is reached by clicking anywhere in a small rectangle around its tile.
            goalList[i].goalArea = Area.circular(tempTile, Random.nextInt(3,4)).toRectangular();
            i++;
        }
        //Story: No other obstacles are required
        obstacleList = null;

    }

    //Story: Initialize to include all the obstacles you require.
    public TravelWizard(Coordinate[][] tileList, Area[] areaList, String[] actionList) {
        //Story: Compute the total length of all the tile lists
        int size = 0;
        //Story: Accumulate the tile list lengths
        for (Coordinate[] tempList : tileList) {
            // All tile lists are flattened in order into one goal list.
            size += tempList.length;
        }
        //Story: Declare the size of the goal list
        goalList = new GoalTile[size];
        for (int i = 0; i < size; i++) {
            goalList[i] = new GoalTile();
        }
        //Story: Assign the tiles to functional areas
        int goalIndex = 0, tempCode = 0;
        for (Coordinate[] tempList : tileList) {
            for (Coordinate tempTile : tempList) {
                goalList[goalIndex].goalCoordinate = tempTile;
                goalList[goalIndex].goalArea = Area.circular(tempTile, Random.nextInt(3, 4)).toRectangular();
                // The area code is the index of the tile list the goal came from and selects
                // obstacleList[code], so areaList needs an entry for every tile list.
                goalList[goalIndex].areaCode = tempCode;
                goalIndex++;
            }
            // Lists of 3 and 2 tiles give area codes 0,0,0,1,1.
            tempCode++;
        }

        //Story: Assign the list to size local variable
        size = areaList.length;
        //Story: Initialize the obstacle list
        obstacleList = new Obstacle[size];
        for (int i = 0; i < size; i++) {
            obstacleList[i] = new Obstacle();
        }

        //Story: Assign the obstacle areas and actions
        for (int i = 0; i < size; i++) {
            obstacleList[i].oArea = areaList[i];
            // actionList must be at least as long as areaList.
            obstacleList[i].oAction = actionList[i];
        }

    }

    /**
     * alterMove chooses between direct movement packets and a Bresenham path with on-screen
     * interaction.
     */
    public void step(boolean alterMove) {
        //Story: The get the area for the current destination
        Area nextArea = getTargetArea();
        //Story: The current destination coordinate
        Coordinate nextTile = getNext();

        //Story: Get some destination to click or hover
        Coordinate runTile = nextArea.getRandomCoordinate();
        // Without run every wait doubles, so 7777 to 15555 ms becomes 15554 to 31110 ms.
        int waitMultiplier = 1; //Scales the wait times for walking speed

        //Story: If Run is not enabled, wait longer
        if (!Traversal.isRunEnabled()) waitMultiplier = 2;


        //Story: The obstacle for this step, queried once so the checks and the action share it
        GameObject obstacle = getObstacle();
        //Story: If method for obstacle handling is appropriate
        if (!alterMove) {
            if (obstacle == null) {

                //Story: Move to the next tile.
                DirectInput.sendMovement(runTile);
                // Waiting stops on arrival within the proximity or as soon as an obstacle
                // comes into range.
                Execution.delayUntil(() -> proximityCheck(nextTile) || getObstacle() != null, 7777 * waitMultiplier, 15555 * waitMultiplier);
            } else {
                //Story: Interact with the obstacle
                DirectInput.send(MenuAction.forGameObject(obstacle, getAction()));
                //Story: Wait for the obstacle to go away
                Execution.delayUntil(() -> getObstacle() == null, 7777 * waitMultiplier, 15555 * waitMultiplier);
                // Fixed pause after passing an obstacle, scaled for walking speed.
                Execution.delay(888 * waitMultiplier, 1222 * waitMultiplier);
            }

        } else {
            //Story: If there is no obstacle, walk along a Bresenham path
            if (obstacle == null) {
                //Story: Set up your Bresenham Path
                BresenhamPath alterPath = BresenhamPath.buildTo(runTile);

                //Story: Use long step distances
                alterPath.setMaxMinimapStepDistance(Random.nextInt(40, 45));
                // Long step distances let one step cover 40 to 45 tiles.
                alterPath.setMaxViewportStepDistance(Random.nextInt(40, 45));

                //Story: Get your current destination
                Coordinate targetTile = alterPath.getNext();
                // The wait only follows a step that was actually taken.
                if (alterPath.step()) {
                    Execution.delayUntil(() -> proximityCheck(targetTile) || getObstacle() != null, 7777 * waitMultiplier, 15555 * waitMultiplier);

                }
            } else {
                //Story: Check if the obstacle is on screen
                if (obstacle.isVisible()) {
                    //Story: Interact with the obstacle
                    obstacle.interact(getAction());
                } else //Story: The obstacle is off screen, so interact through a direct menu action
                {
                    // Off-screen obstacles are reached through a direct menu action, which
                    // needs no visible model.
                    DirectInput.send(MenuAction.forGameObject(obstacle, getAction()));
                }

                //Story: Wait for the obstacle to go away
                Execution.delayUntil(() -> getObstacle() == null, 7777 * waitMultiplier, 15555 * waitMultiplier);
                Execution.delay(888 * waitMultiplier, 1222 * waitMultiplier);
            }
        }
    }

    //Story: Find the next goal or target tile
    Coordinate getNext() {

       //Story: Get the first tile in the list
        Coordinate returnTile = goalList[0].goalCoordinate;
        //Story: And the last tile
        Coordinate lastTile = goalList[goalList.length-1].goalCoordinate;

        //Story: Search through your goal list
        for (GoalTile tempGoal : goalList) {
            //Story: Convert your location into a 2D compatible position
            Coordinate playerTile = new Coordinate(Players.getLocal().getPosition().getX(),Players.getLocal().getPosition().getY(),0);

            //Story: Convert tempGoal into a 2D compatible position
            Coordinate goalTile = new Coordinate(tempGoal.goalCoordinate.getX(), tempGoal.goalCoordinate.getY(),0);

            //Story: Convert the current best tile into a 2D compatible position
            Coordinate bestTile = new Coordinate(returnTile.getX(), returnTile.getY(),0);

            //Story: Convert the last element of the original list into a 2D compatible position
            Coordinate endTile = new Coordinate(lastTile.getX(), lastTile.getY(),0);

            //Story: If the tempGoal within 50.0 tiles distance from you and
            // the distance between endTile and goalTile is less than the distance between endTile and bestTile
            //and the you and the tempGoal are on the same plane
            if (Distance.between(playerTile,goalTile) < 50.0 && Distance.between(goalTile, endTile) < Distance.between(bestTile,endTile)
                        && Players.getLocal().getPosition().getPlane() == tempGoal.goalCoordinate.getPlane()) {
                //Story: Set tempGoal to the returnTile
                returnTile = tempGoal.goalCoordinate;

            }

        }
        //Story: If returnTile is still goalList[0].goalCoordinate
        if(returnTile.equals(goalList[0].goalCoordinate)){
            //Story: Set returnTile as lastTile
            returnTile = lastTile;
        }
        //Story: Return your predicted tile
        return returnTile;

    }

    //Story: Find the area code of the next target tile
    int getAreaCode() {
        //Story: Create a local int variable to temp hold the return value
        int code = 0;

        //Story: Get the destination tile
        Coordinate runTile = getNext();

        //Story: Search through your goal list
        for (GoalTile tempGoal : goalList) {

            //Story: If tempGoal is on a coordinate destination tile
            if (tempGoal.goalCoordinate.equals(runTile)) {

                //Story: Store the area code
                code = tempGoal.areaCode;

                // The first goal with a matching coordinate wins.
                break;
            }
        }

        // Stays 0 when no goal matches.
        return code;
    }

    //Story: Get any obstacle for the current position if possible
    GameObject getObstacle() {
        //Story: A walker without obstacles has none
        if (obstacleList == null) return null;
        //Story: Get the current areacode
        int currentCode = getAreaCode();
        //Story: Find an obstacle in the current area with the current action
        GameObject currentObj = GameObjects.newQuery().within(obstacleList[currentCode].oArea)
                .actions(obstacleList[currentCode].oAction).results().random();
        // Obstacles over 25 tiles away are treated as absent.
        if(currentObj != null)
            //Story: Ignore obstacles further than 25.0 away
            if(Distance.between(Players.getLocal(),currentObj)> 25.0){
                currentObj = null;
            }
        return currentObj;
    }

    //Story: Get the action for the obstacle in this path if any
    String getAction() {
        //Story: Get the current areacode
        int currentCode = getAreaCode();
        // Recomputes the area code, so it matches getObstacle only while the player has not moved
        // between the calls.
        return obstacleList[currentCode].oAction;
    }

    //Story: Return the goal tile's area
    Area getTargetArea() {
        //Story: Create a local Area variable to temp hold the return value
        Area targetArea = null;

        //Story: Get the destination tile
        Coordinate runTile = getNext();

        //Story: Search through your goal list
        for (GoalTile tempGoal : goalList) {

            if (tempGoal.goalCoordinate.equals(runTile)) {

                targetArea = tempGoal.goalArea;


                // The first goal with a matching coordinate wins.
                break;
            }
        }

        // Null only when no goal matches.
        return targetArea;
    }

    //Story: Check if close enough to a given tile
    boolean proximityCheck(Coordinate proxTile) {
        // proximity is drawn once per instance, so the arrival radius stays fixed for its
        // lifetime.
        return Distance.between(Players.getLocal(), proxTile) <= proximity;
    }

    //Story: A basic structure for the list of goal tiles
    static class GoalTile {
        /**
         * Index into obstacleList; stays 0 for walkers built without obstacles.
         */
        int areaCode = 0;
        Coordinate goalCoordinate;
        Area goalArea;

    }

    //Story: A basic structure for the list of obstacles
    static class Obstacle {
        String oAction;
        Area oArea;

    }
}
