/*
 * Click listener, registered by SelectionUpdateHandler as the first action, that ends the turn
 * through HighlightManager; the constructor ignores its argument.
 */
package app.game.events;

import app.fenlelia.view.HighlightManager;
import app.registry.ComponentRegistry;
import node.ButtonNode;

public class TurnEndCallback implements ButtonNode.ClickListener {
    public TurnEndCallback(SelectionUpdateHandler selectionUpdateHandler) {
    
    }
    
    @Override
    public void onClick() {
        ComponentRegistry.getComponent(HighlightManager.class).endTurn();
    }
}
