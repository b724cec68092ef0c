/*
 * Treats the end of a pile's card list as its top and moves up to count cards from there to
 * another pile with one MoveCards.
 */
package app.game.action;

import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw x number of cards from the top of the deck/pile
 */
public class DrawTopCards extends BaseAction{
    public int fromIndex;
    public int toIndex;
    public int count;


    @Override
    public void execute() {
        List<Card> drawnCards = new ArrayList<>(count);
        List<Card> stock =  game.piles.get(fromIndex).cards;
        // Clamped to the pile size, so asking for 5 from a 3-card pile moves 3, and a count of 0
        // moves nothing.
        int limit = Math.min(stock.size(), count);

        for(int i = 0; i < limit; i++){
            // Reads backwards from the end: stock [a, b, c, d] with count 2 gives [d, c].
            drawnCards.add(stock.get(stock.size() - 1 - i));
        }

        MoveCards moveCards = new MoveCards();
        moveCards.fromIndex = this.fromIndex;
        moveCards.toIndex = this.toIndex;
        moveCards.cards = new ArrayList<>(drawnCards);
        game.runAction(moveCards);
    }
}
