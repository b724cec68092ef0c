package cardgame.engine.event.message;

import cardgame.engine.event.GameEvent;
import cardgame.model.Card;

import java.util.List;

/**
 * The defender's answer: the piles as [attack card, beating card], a pile left single is not beaten.
 */
public class CardPileListPayload extends GameEvent<RequestRetaliatePilesMessage.Data> {

    public CardPileListPayload(List<List<Card>> piles) {
        // Builds a request message only to take its payload, so both messages share one JSON
        // shape.
        super("cardPileList", new RequestRetaliatePilesMessage(piles).getPayload());
    }
}
