package cardgame.engine.event.message;

import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.GameEvent;

/**
 * A card moved from one pile to another; piles are named by their index in the game.
 */
public class CardMovedMessage extends GameEvent<CardMovedMessage.Data> {

    public CardMovedMessage(String rank, String suit, int fromIndex, int toIndex) {
        // fromIndex and toIndex go into fields named fromSeat and toSeat, but they hold pile
        // indices.
        super("cardMoved", new Data(new CardInfo(rank, suit), fromIndex, toIndex));
    }

    /**
     * Returns the whole payload: the card as well as both pile indices.
     */
    public Data getLocation() {
        return payload;
    }

    public static class Data {
        public CardInfo card;
        public int fromSeat;
        public int toSeat;

        public Data(CardInfo card, int fromSeat, int toSeat) {
            this.card = card;
            this.fromSeat = fromSeat;
            this.toSeat = toSeat;
        }

        public CardInfo getCard() {
            return card;
        }

        public int getFromSeat() {
            return fromSeat;
        }

        public int getToSeat() {
            return toSeat;
        }

        /** Moves into the same pile share a zone. */
        public int zone() {
            // Same value as getToSeat, the destination pile index.
            return toSeat;
        }
    }
}
