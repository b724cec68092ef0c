/*
 * Moves one card between two card groups when the server reports a move, then refreshes the
 * affected pile views. The card is matched by rank and suit in the source group, and if it is not
 * there nothing changes. A card entering the bottom seat's group is inserted in trump-aware order,
 * while any other group simply appends it.
 */
package app.game.events;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.PileViewRegistry;
import app.game.state.GameState;
import app.layout.anchor.Refreshable;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.CardMovedMessage;
import cardgame.model.Card;

public class PlayCardHandler extends BaseEventHandler {
    public final BoardModel board;
    public final PileViewRegistry pileViews;

    @Override
    public void handle(GameEvent event) {
        CardMovedMessage cardMovedMessage = (CardMovedMessage) event;

        int from = cardMovedMessage.getPayload().getFromSeat();
        int to = cardMovedMessage.getPayload().getToSeat();

        CardGroup fromPile = this.board.getGroup(from);
        CardGroup toPile = this.board.getGroup(to);

        // The comparison is by identity, so only the bottom seat's own group object counts as the
        // human hand, and only then is the trump suit needed.
        boolean destIsHumanPlayer = this.board.bottomSeat == toPile;

        String trump = destIsHumanPlayer ? ComponentRegistry.getComponent(GameState.class).getTrumpSuit() : "";

        Card card = fromPile.findCard(cardMovedMessage.getPayload().getCard().getRank(),
                cardMovedMessage.getPayload().getCard().getSuit());

        if (card != null) {
            fromPile.cards.remove(card);

            if (destIsHumanPlayer)
                toPile.insertSorted(card, trump);
            else
                toPile.addCard(card);

            Refreshable fromView = this.pileViews.views.get(fromPile);
            Refreshable toView = this.pileViews.getView(toPile);

            // With 4 players firstGroupId is 6, so sources 0, 2, 3, 4 and 5 are refreshed, while
            // source 1 and sources 6 and up are not.
            boolean fromDiscardPile = from == 1;

            // Field piles, from the first group id on, are not refreshed as a source either; the
            // destination view always is.
            if (!fromDiscardPile && from < ComponentRegistry.getComponent(BoardModel.class).firstGroupId)
                fromView.refresh();

            toView.refresh();
        }
    }

    public PlayCardHandler(BoardModel board, PileViewRegistry pileViews) {
        this.board = board;
        this.pileViews = pileViews;
    }
}
