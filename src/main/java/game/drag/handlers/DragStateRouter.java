/*
 * Forwards table input to a handler chosen by the current game state's class, after first running
 * the shared behaviour of DragStateBase. The constructor fills the map with three state classes,
 * and each handler gets this router as owner so it can call finishDrop. Taps aren't overridden and
 * so only return the card to the hand.
 */
package game.drag.handlers;

import app.ui.input.TableInputController.TableListener;
import app.game.state.GameState;
import app.game.state.drag.states.ActiveDragState;
import app.game.state.drag.states.EmptySlotState;
import app.game.state.drag.states.PileState;
import app.game.state.drag.states.SingleCardState;
import app.fenlelia.view.CardView;
import app.registry.ComponentRegistry;
import java.util.HashMap;

/* This is a proxy */
public class DragStateRouter extends DragStateBase {
    /**
     * Keys are matched against getClass() of the current state, so only these exact classes are
     * found.
     */
    public final HashMap<Class<? extends ActiveDragState>, TableListener> handlers = new HashMap<>();

    @Override
    public void onCardPressed(CardView component) {
        super.onCardPressed(component);
        handlers.get(ComponentRegistry.getComponent(GameState.class).state.getClass()).onCardPressed(component);
    }

    @Override
    public void onCardLongPressed(CardView component) {
        super.onCardLongPressed(component);
        // When the base method already put the card back into the hand, the state's handler is not
        // called.
        if (dragging) return;
        handlers.get(ComponentRegistry.getComponent(GameState.class).state.getClass()).onCardLongPressed(component);
    }

    public DragStateRouter() {
        handlers.put(SingleCardState.class, new ItemDropHandler(this));
        handlers.put(PileState.class, new PileDropHandler(this));
        handlers.put(EmptySlotState.class, new EmptySlotDropHandler(this));
    }
}
