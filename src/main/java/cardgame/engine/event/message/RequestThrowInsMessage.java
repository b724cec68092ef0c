package cardgame.engine.event.message;

import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.GameEvent;
import cardgame.model.Card;

import java.util.List;

/**
 * Asks a player for up to slots of the listed cards to throw in; answered by a CardListPayload,
 * empty to pass.
 */
public class RequestThrowInsMessage extends GameEvent<RequestThrowInsMessage.Data> {

    public RequestThrowInsMessage(List<Card> cards, int maxCount) {
        // maxCount travels as slots; nothing here bounds it by the size of cards, so it may exceed
        // the choices offered.
        super("requestThrowIns", new Data(CardInfo.of(cards), maxCount));
    }

    public static class Data {
        public List<CardInfo> cardRefs;
        public int slots;

        public Data(List<CardInfo> cardRefs, int slots) {
            this.cardRefs = cardRefs;
            this.slots = slots;
        }

        public List<CardInfo> getCardRefs() {
            return cardRefs;
        }

        public int getSlots() {
            return slots;
        }
    }
}
