// Stand-in for the RuneMate client API (see README): what game objects, NPCs, players and items share here.
package standin;

import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;

import java.util.List;

public class Thing implements Locatable {
    public final String name;
    public Coordinate position;
    public final List<String> actions;
    //On screen
    public boolean visible = true;

    public Thing(String name, Coordinate position, List<String> actions) {
        this.name = name;
        this.position = position;
        this.actions = actions;
    }

    public Coordinate getPosition() {
        return position;
    }

    public Area getArea() {
        return position.getArea();
    }

    public boolean isVisible() {
        return visible;
    }

    //A thing here is its own definition
    public Thing getDefinition() {
        return this;
    }

    public String getName() {
        return name;
    }

    public List<String> getActions() {
        return actions;
    }

    public boolean interact(String action) {
        Game.input("interact " + action, this);
        // Only logs the input and checks the listed actions, unlike in the game, where interacting
        // with a bank booth opens the bank.
        return actions.contains(action);
    }

    public boolean hover() {
        Game.input("hover", this);
        return true;
    }

    public String toString() {
        return position == null ? name : name + " " + position;
    }
}
