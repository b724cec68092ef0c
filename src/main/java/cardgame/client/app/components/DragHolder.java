package cardgame.client.app.components;

import app.fenlelia.view.CardView;
import app.registry.Updatable;

/**
 * The card the human is dragging, or null.
 */
public class DragHolder implements Updatable {
    /**
     * Set and cleared by callers; update() does nothing with it.
     */
    public CardView dragged;

    @Override
    public void update() {
    }
}
