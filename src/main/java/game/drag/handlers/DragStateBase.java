/*
 * Lets the player pick up and put back hand cards during an active drag state, and gives the
 * state-specific drop handlers a shared way to return a card to the hand. A press stores the card
 * in the DragHolder, takes it out of the hand model and scales it by how low it sits on screen. It
 * also writes lifted and progress on the ActiveDragState. A long press clears the holder, resets
 * that state and puts the card back among any hand cards it overlaps. In that case it sets
 * dragging, so the router skips the state's own handler.
 */
package game.drag.handlers;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardViewFactory;
import cardgame.client.app.components.DragHolder;
import app.fenlelia.view.LayoutConfig;
import app.fenlelia.view.PileViewRegistry;
import app.ui.input.TableInputController.TableListener;
import app.model.cards.CardGroup;
import app.game.state.GameState;
import app.game.state.drag.states.ActiveDragState;
import app.hittest.HitTester;
import app.fenlelia.view.CardView;
import node.AbstractNode;
import app.registry.ComponentRegistry;
import java.util.ArrayList;
import java.util.List;

public abstract class DragStateBase implements TableListener {

    /**
     * Cleared at the start of each long press and set only when the card was put back by overlap;
     * DragStateRouter reads it right after calling the base method.
     */
    public boolean dragging;

    @Override
    public void onCardPressed(CardView el) {
        DragHolder holder = ComponentRegistry.getComponent(DragHolder.class);
        holder.dragged = el;
        el.setSortingLayer(1000);

        final BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        PileViewRegistry pileRegistry = ComponentRegistry.getComponent(PileViewRegistry.class);
        CardViewFactory cardFactory = ComponentRegistry.getComponent(CardViewFactory.class);
        // A press is only accepted while the game state is an ActiveDragState; any other state
        // throws with its description.
        if (gameState.state instanceof ActiveDragState) {
            ActiveDragState state = (ActiveDragState) gameState.state;
            state.lifted = true;

            float screenHeight = ComponentRegistry.getComponent(LayoutConfig.class).screenHeight;
            float liftStartY = screenHeight / 2;
            float startY = el.position.y;

            float endY = 0.75f * screenHeight;
            // Example: with height 1000, liftStartY is 500 and liftRange is 250, so a card at y
            // 625 gives n = 0.5 and y 750 or more gives n = 1.
            float liftRange = endY - liftStartY;

            // Scale the card between 70% and full size depending on its height on screen.
            float n = (startY - liftStartY) / liftRange;
            // n is clamped to 0..1 and k floors it at 0.7, so with height 1000 a card at y 625 (n
            // 0.5) stays at 70% and one at y 700 (n 0.8) is drawn at 80%.
            n = Math.max(0, Math.min(1, n));
            float k = Math.max(0.7f, n);
            float w = cardFactory.cardWidth * k;
            float h = cardFactory.cardHeight * k;

            el.setSize(w, h);

            // progress keeps the clamped n, not the 0.7-floored scale.
            state.progress = n;

            CardGroup pile = boardModel.hand;
            // Removing the card from the hand model lets the refreshed hand view lay out the other
            // cards without it; it returns later through reinsertion or finishDrop.
            pile.cards.remove(el.card);
            pileRegistry.getPileView(pile).refresh();
        } else
            throw new IllegalStateException("The state is not allowing dragging " + gameState.state.describe());
    }

    @Override
    public void onCardLongPressed(CardView el) {

        /* Put the dropped card back into the hand next to the cards it overlaps. */
        DragHolder holder = ComponentRegistry.getComponent(DragHolder.class);
        holder.dragged = null;
        dragging = false;
        ActiveDragState state = (ActiveDragState) ComponentRegistry.getComponent(GameState.class).state;
        state.lifted = false;
        state.progress = 1;
        CardViewFactory cardFactory = ComponentRegistry.getComponent(CardViewFactory.class);
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        // Views of every hand card are gathered so they can be hit-tested against the dropped
        // card.
        List<AbstractNode> others = new ArrayList<>();
        for (int i = 0; i < boardModel.hand.readonlyCards.size(); i++)
            others.add(cardFactory.getCardView(boardModel.hand.readonlyCards.get(i)));
        List<CardView> neighbours = HitTester.findNeighbours(el, others);
        int insertIndex = -1;
        if (!neighbours.isEmpty()) {
            // The insert position comes from the neighbour list: with three or more it is the
            // third neighbour's index, with two the second's; with one whose index is last (4 of 5
            // cards) it becomes 5, appending the card.
            if (neighbours.size() >= 3)
                insertIndex = boardModel.hand.readonlyCards.indexOf((neighbours.get(2)).card);
            else if (neighbours.size() == 2)
                insertIndex = boardModel.hand.readonlyCards.indexOf((neighbours.get(1)).card);
            else {
                insertIndex = boardModel.hand.readonlyCards.indexOf(neighbours.get(0).card);
                if (insertIndex == others.size() - 1) insertIndex = others.size();
            }
                CardGroup handCards = boardModel.hand;
                // The contains check keeps a card that is already in the hand from being added
                // twice.
                if (!handCards.cards.contains(el.card))
                    handCards.cards.add(insertIndex, el.card);
                PileViewRegistry pileRegistry = ComponentRegistry.getComponent(PileViewRegistry.class);
                pileRegistry.getPileView(boardModel.hand).refresh();
            // Only set after a reinsertion, marking the drop as handled.
            dragging = true;
        }
    }

    /**
     * Appends the card at the end of the hand through addCard and redraws the hand view.
     */
    public void finishDrop(CardView el) {
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        CardGroup pile = boardModel.hand;
        pile.addCard(el.card);
        PileViewRegistry pileRegistry = ComponentRegistry.getComponent(PileViewRegistry.class);
        pileRegistry.views.get(pile).refresh();
    }

    /**
     * A tap ends the drag by sending the card straight back to the hand.
     */
    @Override
    public void onCardTapped(CardView el) {
        finishDrop(el);
    }
}
