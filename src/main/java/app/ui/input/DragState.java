/*
 * Input state while a card is held. Each drag move places the pressed card so that the grip point
 * stays under the touch, and reports the card through onCardPressed. On release, the press
 * duration picks a tap or a long-press callback. Control then passes to a pooled SelectState.
 */
package app.ui.input;

import app.fenlelia.view.CardView;
import app.input.TouchHandlerList;
import app.util.geometry.Vector2;
import app.util.pool.ObjectPool;

public class DragState extends InputState {
    public CardView pressedCard;
    public final Vector2 dragOffset = new Vector2(0f, 0f);
    public long pressTime;

    @Override
    public void reset() {
        // Runs when the pool recycles this state. Clearing every field keeps a reused instance
        // from carrying over the previous card or timing.
        controller = null;
        pressedCard = null;
        dragOffset.x = 0f;
        dragOffset.y = 0f;
        pressTime = 0;
    }

    @Override
    public boolean touchDown(float screenX, float screenY) {
        return false;
    }

    @Override
    public boolean touchUp(float screenX, float screenY) {
        // pressTime was set by SelectState when the card was picked up.
        long timeDelta = System.currentTimeMillis() - pressTime;

        // Releases within 70 ms count as a tap.
        if (timeDelta < 70) {
            if (controller.listener != null && pressedCard != null)
                controller.listener.onCardTapped(pressedCard);
        } else {
            if (controller.listener != null && pressedCard != null)
                controller.listener.onCardLongPressed(pressedCard);
        }

        // setState recycles this DragState to the pool, so no field of it may be used after this
        // call.
        SelectState nextState = ObjectPool.instance.obtain(SelectState.class);
        nextState.controller = controller;
        controller.setState(nextState);

        return true;
    }

    @Override
    public boolean touchDragged(float screenX, float screenY) {
        // The touch is converted with the anchor that setState gave this state, matching the
        // conversion SelectState used when it computed dragOffset.
        Vector2 contactPoint = TouchHandlerList.multiply(screenX, screenY, anchor.x, anchor.y);

        if (pressedCard != null)
            pressedCard.setPosition(contactPoint.x - dragOffset.x, contactPoint.y - dragOffset.y);
        if (controller.listener != null)
            controller.listener.onCardPressed(pressedCard);

        return true;
    }
}
