// Stand-in for the RuneMate client API (see README): a bot's own interface panel.
package com.runemate.game.api.client.embeddable;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Node;

public interface EmbeddableUI {
    ObjectProperty<? extends Node> botInterfaceProperty();
}
