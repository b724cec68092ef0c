/*
 * Wraps player choices as payload events and sends them through the game client. The stored
 * ClientCallbacks must be a GameClient, since each method casts it.
 */
package app.game.presenter;

import app.game.client.ClientCallbacks;
import app.game.client.GameClient;
import app.registry.Updatable;
import cardgame.engine.event.message.CardListPayload;
import cardgame.engine.event.message.CardPileListPayload;
import cardgame.engine.event.message.SingleCardPayload;
import cardgame.model.Card;

import java.util.Collections;
import java.util.List;

public class GameActionSender implements Updatable {

    public ClientCallbacks client;

    public GameActionSender(ClientCallbacks client) {
        this.client = client;
    }

    public void sendCard(Card card) {
        ((GameClient) client).send(new SingleCardPayload(card));
    }

    public void sendCards(List<Card> cards) {
        ((GameClient) client).send(new CardListPayload(cards));
    }

    public void sendPiles(List<List<Card>> piles) {
        // A null pile list is sent as an empty list.
        if (piles == null) piles = Collections.emptyList();
        ((GameClient) client).send(new CardPileListPayload(piles));
    }

    /**
     * When called as an Updatable, this disconnects the client.
     */
    @Override
    public void update() {
        ((GameClient) client).disconnect();
    }
}
