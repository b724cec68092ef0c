package cardgame.engine.event.message;

import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.GameEvent;
import cardgame.model.Card;

import java.util.List;

/**
 * A player's answer naming cards: the cards thrown in, none to pass.
 */
public class CardListPayload extends GameEvent<RequestCardForAttackMessage.Data> {

    public CardListPayload(List<Card> cards) {
        // Reuses the attack request's payload shape, a list of cards; an empty list means pass.
        super("cardList", new RequestCardForAttackMessage.Data(CardInfo.of(cards)));
    }
}
