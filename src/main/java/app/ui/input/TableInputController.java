/*
 * Routes touch events from the shared TouchHandlerList to the active InputState. It starts in a
 * pooled SelectState, and the states swap themselves through setState, which recycles the outgoing
 * state to the ObjectPool. The states read the card group, the view factory and the listener held
 * here to build views and report taps, long presses and drags. Touches arrive only between
 * register and unregister, which add and remove the single forwarding listener.
 */
package app.ui.input;

import app.fenlelia.view.CardView;
import app.input.TouchHandlerList;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import app.util.geometry.Vector2;
import app.util.pool.ObjectPool;
import app.fenlelia.view.CardViewFactory;

public class TableInputController {
    public interface TableListener {
        void onCardPressed(CardView card);
        void onCardTapped(CardView card);
        void onCardLongPressed(CardView card);
    }

    /**
     * Set by the constructor before any touch can arrive, so the forwarding listener always has a
     * state to call.
     */
    public InputState activeState;
    public final CardGroup group;
    public final CardViewFactory viewFactory;
    public TableListener listener;
    /**
     * Nothing here moves the cursor from (0, 0). setState copies it into each new state's anchor.
     */
    public final Vector2 cursor;

    // Forwards touch events to the current input state.
    public final TouchHandlerList.Listener inputProcessor =
            new TouchHandlerList.Listener() {
                @Override
                public boolean onTouchDown(float screenX, float screenY) {
                    return activeState.touchDown(screenX, screenY);
                }

                @Override
                public boolean onTouchUp(float screenX, float screenY) {
                    return activeState.touchUp(screenX, screenY);
                }

                @Override
                public boolean onTouchMove(float screenX, float screenY) {
                    return activeState.touchDragged(screenX, screenY);
                }

                @Override
                public int getZ() {
                    return 499;
                }

            };

    public TableInputController(TableListener listener, CardGroup group) {
        this.listener = listener;

        viewFactory = ComponentRegistry.getComponent(CardViewFactory.class);
        this.group = group;
        cursor = new Vector2(0f, 0f);

        SelectState initialState = ObjectPool.instance.obtain(SelectState.class);
        initialState.controller = this;
        setState(initialState);
    }

    public void register() {
        TouchHandlerList touchHandlers = ComponentRegistry.getComponent(TouchHandlerList.class);
        // The contains check keeps repeated register calls from adding the listener twice.
        if (!touchHandlers.listeners.contains(inputProcessor))
            touchHandlers.listeners.add(inputProcessor);
    }

    public void unregister() {
        TouchHandlerList touchHandlers = ComponentRegistry.getComponent(TouchHandlerList.class);
        touchHandlers.listeners.remove(inputProcessor);
    }

    // Returns the previous state to the pool and activates the new one.
    public void setState(InputState newState) {
        // The old state goes back to the pool before the new one is set; in the constructor
        // there is none yet.
        if (activeState != null)
            ObjectPool.instance.recycle(activeState);
        activeState = newState;
        // Each state gets the cursor as its anchor on activation, and uses it to convert touch
        // coordinates.
        activeState.setAnchor(cursor.x, cursor.y);
    }
}
