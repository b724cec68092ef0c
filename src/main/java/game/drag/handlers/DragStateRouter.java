package game.drag.handlers;

import app.ui.input.TableInputController.TableListener;
import cardgame.client.app.state.GameState;
import cardgame.client.app.state.drag.ActiveDragState;
import cardgame.client.app.state.drag.kinds.EmptySlotState;
import cardgame.client.app.state.drag.kinds.PileState;
import cardgame.client.app.state.drag.kinds.SingleCardState;
import cardgame.client.app.view.CardView;
import app.registry.ComponentRegistry;
import java.util.HashMap;

/* This is a proxy */
public class DragStateRouter extends DragStateBase {
    public final HashMap<Class<? extends ActiveDragState>, TableListener> handlers = new HashMap<>();

    @Override
    public void onCardPressed(CardView component) {
        super.onCardPressed(component);
        // The lookup uses getClass, so a subclass of a registered state finds no handler and the
        // call fails on null.
        handlers.get(ComponentRegistry.getComponent(GameState.class).state.getClass()).onCardPressed(component);
    }

    @Override
    public void onCardLongPressed(CardView component) {
        super.onCardLongPressed(component);
        // A card already reinserted into the hand must not also be dropped by the state handler.
        if (dragging) return;
        handlers.get(ComponentRegistry.getComponent(GameState.class).state.getClass()).onCardLongPressed(component);
    }

    public DragStateRouter() {
        handlers.put(SingleCardState.class, new ItemDropHandler(this));
        handlers.put(PileState.class, new PileDropHandler(this));
        handlers.put(EmptySlotState.class, new EmptySlotDropHandler(this));
    }
}
