package cardgame.engine.event.message;

import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.GameEvent;
import cardgame.model.Card;

import java.util.List;

/**
 * A player's answer naming cards: the cards thrown in, none to pass.
 */
public class CardListPayload extends GameEvent<CardListPayload.Data> {

    public CardListPayload(List<Card> cards) {
        super("cardList", new Data(CardInfo.of(cards)));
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
