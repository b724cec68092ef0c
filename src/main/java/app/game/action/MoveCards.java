/*
 * Moves a list of cards between two piles by running one MoveCard per card, in list order.
 */
package app.game.action;

import cardgame.model.Card;

import java.util.List;

/**
 * Moves multiple cards from one index to a pile
 */
public class MoveCards extends BaseAction{

    public List<Card> cards;
    public int fromIndex;
    public int toIndex;


    @Override
    public void execute() {
        // One MoveCard instance is reused, with only its card changed between runs; a card that is
        // not found throws and stops the rest.
        MoveCard moveCard = new MoveCard();
        moveCard.fromIndex = this.fromIndex;
        moveCard.toIndex = this.toIndex;


        for(Card card : cards){
            moveCard.card = card;
            game.runAction(moveCard);
        }
    }
}
