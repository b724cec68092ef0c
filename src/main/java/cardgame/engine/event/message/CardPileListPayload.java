package cardgame.engine.event.message;

import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.GameEvent;
import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The defender's answer: the piles as [attack card, beating card], a pile left single is not beaten.
 */
public class CardPileListPayload extends GameEvent<CardPileListPayload.Data> {

    public CardPileListPayload(List<List<Card>> piles) {
        super("cardPileList", new Data(new ArrayList<List<CardInfo>>()));
        for (List<Card> pile : piles) {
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
