package cardgame.engine.event.message;

import app.game.net.protocol.model.CardPair;
import cardgame.engine.event.GameEvent;

import java.util.List;

/**
 * Tells the defender which of its beats did not beat; those cards go back to its hand.
 */
public class RetaliationInvalidMessage extends GameEvent<RetaliationInvalidMessage.Data> {

    /**
     * Each CardPair names one beat that failed; the list is stored as given, not copied, so later
     * changes to it show in the message.
     */
    public RetaliationInvalidMessage(List<CardPair> removals) {
        super("retaliationInvalid", new Data(removals));
    }

    public static class Data {
        public List<CardPair> removals;

        public Data(List<CardPair> removals) {
            this.removals = removals;
        }

        public List<CardPair> getRemovals() {
            return removals;
        }
    }
}
