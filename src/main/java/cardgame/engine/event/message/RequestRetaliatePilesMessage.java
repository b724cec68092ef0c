/*
 * Builds the requestRetaliatePiles event by converting each field pile of cards into a list of
 * CardInfo.
 */
package cardgame.engine.event.message;

import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.GameEvent;
import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the defender to beat the listed field piles; answered by a CardPileListPayload.
 */
public class RequestRetaliatePilesMessage extends GameEvent<RequestRetaliatePilesMessage.Data> {

    public RequestRetaliatePilesMessage(List<List<Card>> piles) {
        // The payload starts with an empty list that the loop below fills, because super must run
        // before the piles can be converted.
        super("requestRetaliatePiles", new Data(new ArrayList<List<CardInfo>>()));
        for (List<Card> pile : piles) {
            // Adds one entry per input pile, in input order.
            payload.piles.add(CardInfo.of(pile));
        }
    }

    public static class Data {
        public List<List<CardInfo>> piles;

        public Data(List<List<CardInfo>> piles) {
            this.piles = piles;
        }

        public List<List<CardInfo>> getPiles() {
            return piles;
        }
    }
}
