/*
 * Unchecked exception whose message names a card and the pile index it was missing from.
 */
package app.game.exception;

import cardgame.model.Card;

public class CardNotFoundException extends RuntimeException {

    public CardNotFoundException(Card card, int pileIndex) {
        super("the card " + card + " is not found in pile index : " + pileIndex);
    }
}
