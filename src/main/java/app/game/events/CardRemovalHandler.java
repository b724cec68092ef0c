/*
 * For each card named in a retaliation-invalid message, finds the group that holds it on the
 * shared BoardModel and removes it from that group's list. It then appends the same Card instance
 * to the hand and refreshes the hand's pile view once, after the loop.
 */
package app.game.events;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.PileViewRegistry;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import cardgame.engine.event.GameEvent;
import app.game.net.protocol.model.CardPair;
import cardgame.engine.event.message.RetaliationInvalidMessage;
import cardgame.model.Card;

/**
 * Responds to {@link RetaliationInvalidMessage} by moving the listed cards from their groups back to the hand.
 */
public class CardRemovalHandler extends BaseEventHandler {
    @Override
    public void handle(GameEvent event) {
        RetaliationInvalidMessage message = (RetaliationInvalidMessage) event;
        
        BoardModel board = ComponentRegistry.getComponent(BoardModel.class);
        for (CardPair cardAndSlot : message.getPayload().getRemovals()) {
            // findGroup takes suit then rank, while findCard on the next line takes rank then
            // suit.
            CardGroup group = board.findGroup(cardAndSlot.getCard().getSuit(), cardAndSlot.getCard().getRank());
            Card card = group.findCard(cardAndSlot.getCard().getRank(), cardAndSlot.getCard().getSuit());
            group.cards.remove(card);
            board.hand.addCard(card);
        }
        
        // A single refresh covers every card moved above.
        ComponentRegistry.getComponent(PileViewRegistry.class).update(board.hand).refresh();
    }
}
