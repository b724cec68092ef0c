package app.game.events;

import app.fenlelia.view.HighlightManager;
import app.registry.ComponentRegistry;
import node.ButtonNode;

public class ContinueCallback implements ButtonNode.ClickListener {
    public ContinueCallback(RetaliationStateHandler retaliationStateHandler) {
    
    }
    
    /**
     * Registered by RetaliationStateHandler as the table's second action; clicking it takes the
     * cards on the table.
     */
    @Override
    public void onClick() {
        ComponentRegistry.getComponent(HighlightManager.class).takeCards();
    }
}
