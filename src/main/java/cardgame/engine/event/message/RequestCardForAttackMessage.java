package cardgame.engine.event.message;

import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.GameEvent;
import cardgame.model.Card;

import java.util.List;

/**
 * Asks a player for the card to attack with, out of its hand; answered by a SingleCardPayload.
 */
public class RequestCardForAttackMessage extends GameEvent<RequestCardForAttackMessage.Data> {

    public RequestCardForAttackMessage(List<Card> cards) {
        // Cards become CardInfo in the same order; CardListPayload sends its answer in this same
        // Data.
        super("requestCardForAttack", new Data(CardInfo.of(cards)));
    }

    public static class Data {
        public List<CardInfo> cards;

        public Data(List<CardInfo> cards) {
            this.cards = cards;
        }

        public List<CardInfo> getCards() {
            return cards;
        }
    }
}
