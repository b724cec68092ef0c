/*
 * Idle touch state that starts a drag. On touch down, and only while the game is in
 * ActiveDragState, it builds a view for each card of the group and hit-tests the touch point
 * against them. When an enabled card is hit, it switches the controller to a pooled DragState
 * holding that card, its grip offset and the press time. Up and drag events are ignored.
 */
package app.ui.input;

import app.fenlelia.view.CardView;
import app.game.state.GameState;
import app.game.state.drag.states.ActiveDragState;
import app.registry.ComponentRegistry;
import app.hittest.HitTester;
import app.input.TouchHandlerList;
import app.util.geometry.Vector2;
import app.util.pool.ObjectPool;
import cardgame.model.Card;
import node.AbstractNode;

import java.util.ArrayList;
import java.util.List;

public class SelectState extends InputState {
    /**
     * Reused list of views, refilled on every accepted touch down; 36 is only its starting
     * capacity.
     */
    public final List<AbstractNode> cardActors = new ArrayList<>(36);

    @Override
    public boolean touchDown(float screenX, float screenY) {
        // Cards can be picked up only while the human is asked for a move.
        if (!(ComponentRegistry.getComponent(GameState.class).state instanceof ActiveDragState)) return false;
        cardActors.clear();

        for (int i = 0; i < controller.group.readonlyCards.size(); i++) {
            Card card = controller.group.readonlyCards.get(i);
            cardActors.add(controller.viewFactory.createView(card));
        }

        Vector2 contactPoint = TouchHandlerList.multiply(screenX, screenY, anchor.x, anchor.y);
        CardView actor = (CardView) HitTester.hit(contactPoint.x, contactPoint.y, cardActors);
        // A miss, or a card tagged TAG_TOUCH_DISABLED, leaves the event unconsumed and the state
        // unchanged.
        if (actor == null || actor.tags.contains("TAG_TOUCH_DISABLED")) return false;

        long pressTime = System.currentTimeMillis();
        DragState nextState = ObjectPool.instance.obtain(DragState.class);
        nextState.controller = controller;

        nextState.pressedCard = actor;
        // Offset from the card's position to the touch point. For example, a touch at (120, 80) on
        // a card at (100, 50) gives (20, 30), so DragState keeps the card 20 and 30 behind the
        // finger.
        nextState.dragOffset.x = contactPoint.x - actor.position.x;
        nextState.dragOffset.y = contactPoint.y - actor.position.y;
        nextState.pressTime = pressTime;

        controller.setState(nextState);

        return true;
    }

    @Override
    public boolean touchUp(float screenX, float screenY) {
        return false;
    }

    @Override
    public boolean touchDragged(float screenX, float screenY) {
        return false;
    }

    @Override
    public void reset() {
        // Clears the view list so that a pooled instance holds no views from its last use.
        controller = null;
        cardActors.clear();
    }
}
