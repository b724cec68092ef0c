/*
 * Builds the singleCard answer event, reducing a Card to a CardInfo built from its rank and suit.
 */
package cardgame.engine.event.message;

import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.GameEvent;
import cardgame.model.Card;

/**
 * A player's answer naming one card: the card to attack with.
 */
public class SingleCardPayload extends GameEvent<SingleCardPayload.Data> {

    public SingleCardPayload(Card card) {
        // Only rank and suit are sent, not the card's order, and Card equality also uses just
        // these two fields.
        super("singleCard", new Data(new CardInfo(card.rank, card.suit)));
    }

    public static class Data {
        public CardInfo card;

        public Data(CardInfo card) {
            this.card = card;
        }

        public CardInfo getCard() {
            return card;
        }
    }
}
