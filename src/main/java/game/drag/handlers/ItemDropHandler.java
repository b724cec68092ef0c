package game.drag.handlers;

import cardgame.client.app.components.HighlightManager;
import cardgame.client.app.components.LayoutConfig;
import app.ui.input.TableInputController.TableListener;
import cardgame.client.app.view.CardView;
import app.registry.ComponentRegistry;

public class ItemDropHandler implements TableListener {
    public final DragStateRouter owner;

    @Override
    public void onCardPressed(CardView component) {

    }

    @Override
    public void onCardTapped(CardView component) {

    }

    @Override
    public void onCardLongPressed(CardView el) {
        LayoutConfig layoutConfig = ComponentRegistry.getComponent(LayoutConfig.class);
        // Cards whose y is above half the layout height go back to the hand via the router; the
        // rest only get highlighted.
        float threshold = layoutConfig.height * 0.5f;
        // Dropped in the lower half of the screen: the card goes back to the hand.
        if (el.position.y > threshold) {
            owner.finishDrop(el);
        } else {
            ComponentRegistry.getComponent(HighlightManager.class).highlight(el.card);
        }
    }

    /**
     * Keeps the router so the return-to-hand path goes through the shared finishDrop.
     */
    public ItemDropHandler(DragStateRouter dragStateRouter) {
        owner = dragStateRouter;
    }
}
