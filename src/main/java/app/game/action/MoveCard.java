/*
 * Moves one card, matched with equals, out of one pile and onto the end of another. It throws
 * before any change if either pile index is invalid.
 */
package app.game.action;

import app.game.exception.CardNotFoundException;
import app.game.exception.PileNotFoundException;
import app.util.GameUtils;
import cardgame.model.Card;
import cardgame.model.Pile;

/**
 * This Action moves one specific {@link Card} from {@link #fromIndex} pile to {@link #toIndex}
 */
public class MoveCard extends BaseAction{

    public Card card;
    /**
     * Both indices stay at -1 unless the caller sets them.
     */
    public int fromIndex = -1;
    public int toIndex = -1;

    @Override
    public void execute() {
        if(!GameUtils.isValidPileIndex(fromIndex, game)){
            throw new PileNotFoundException(fromIndex);
        }

        if(!GameUtils.isValidPileIndex(toIndex, game)){
            throw new PileNotFoundException(toIndex);
        }

        Pile from = game.piles.get(fromIndex);
        Pile to = game.piles.get(toIndex);

        // Only the first equal card is moved, and remove(Object) drops that same first occurrence.
        // The card is appended, so it becomes the end that DrawTopCards reads as the top.
        for(int i= 0; i < from.cards.size(); i++){
            Card currentCard = from.cards.get(i);
            if(card.equals(currentCard)){
                from.cards.remove(currentCard);
                to.cards.add(currentCard);
                return;
            }
        }

        // Reached only when no card in the source pile equals card, leaving both piles unchanged.
        throw new CardNotFoundException(card, fromIndex);

    }

    public Card getCard() {
        return card;
    }
}
