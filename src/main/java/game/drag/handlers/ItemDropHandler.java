package game.drag.handlers;

import app.fenlelia.view.HighlightManager;
import app.fenlelia.view.LayoutConfig;
import app.ui.input.TableInputController.TableListener;
import app.fenlelia.view.CardView;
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
        // rest are played as the attack card.
        float threshold = layoutConfig.screenHeight * 0.5f;
        // Dropped in the lower half of the screen: the card goes back to the hand.
        if (el.position.y > threshold) {
            owner.finishDrop(el);
        } else {
            ComponentRegistry.getComponent(HighlightManager.class).playAttackCard(el.card);
        }
    }

    /**
     * Keeps the router so the return-to-hand path goes through the shared finishDrop.
     */
    public ItemDropHandler(DragStateRouter dragStateRouter) {
        owner = dragStateRouter;
    }
}
