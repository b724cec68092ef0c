/*
 * Hands each hint query to the other end of a MessageChannel. Each query sends one JSON request
 * built from a game event, then blocks on receive for a single reply, which Gson parses into a
 * payload. Replies are paired with requests only by order on the shared connection. Cards in
 * replies are rebuilt as new Card objects from rank and suit. findHintCards first filters the
 * player's pile by rank on this side and sends nothing when no card matches.
 */
package app.game.hint;

import com.google.gson.Gson;

import cardgame.engine.CardGame;
import cardgame.model.Card;
import cardgame.model.Pile;
import cardgame.engine.channel.MessageChannel;
import cardgame.engine.event.GameEvent;
import app.game.net.protocol.model.CardInfo;
import app.fenlelia.game.model.table.player.info.PlayerInfo;
import cardgame.engine.event.message.CardListPayload;
import cardgame.engine.event.message.CardPileListPayload;
import cardgame.engine.event.message.RequestCardForAttackMessage;
import cardgame.engine.event.message.RequestRetaliatePilesMessage;
import cardgame.engine.event.message.RequestThrowInsMessage;
import cardgame.engine.event.message.SingleCardPayload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RemoteHinter extends AbstractHinter {

    public MessageChannel connection;
    public Gson json;

    public RemoteHinter(int seat, CardGame game, int pileIndex, MessageChannel connection, PlayerInfo info) {
        super(seat, game, pileIndex, info);
        this.connection = connection;
        this.json = new Gson();
    }

    @Override
    public Card findHint() {
        Pile p = game.piles.get(pileIndex);
        // The whole pile is sent. The reply must carry one card, and a new Card is built from its
        // rank and suit instead of returning the pile's own instance.
        GameEvent<RequestCardForAttackMessage.Data> event = new RequestCardForAttackMessage(p.cards);
        connection.send(event.toJson());
        String js = connection.receive();
        SingleCardPayload response = json.fromJson(js, SingleCardPayload.class);
        String rank = response.getPayload().getCard().getRank();
        String suit = response.getPayload().getCard().getSuit();
        return new Card(rank, suit);
    }

    @Override
    public List<Card> findHintCards(Collection<String> ranks, int maxCount) {
        List<Card> cardsFitRank = new ArrayList<>();
        Pile p = game.piles.get(pileIndex);
        for (int i = 0; i < p.cards.size(); i++) {
            Card card = p.cards.get(i);
            if (ranks.contains(card.rank)) {
                cardsFitRank.add(card);
            }
        }

        // With no matching card, no request is sent and the empty list is returned.
        if (cardsFitRank.isEmpty()){
            return cardsFitRank;
        }
        // maxCount travels with the request; the reply is not trimmed to it here.
        GameEvent<RequestThrowInsMessage.Data> event = new RequestThrowInsMessage(cardsFitRank, maxCount);

        connection.send(event.toJson());
        String js = connection.receive();
        List<CardInfo> cards = json.fromJson(js, CardListPayload.class).getPayload().getCards();
        List<Card> resultCards = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            CardInfo cardFromServer = cards.get(i);
            resultCards.add(new Card(cardFromServer.getRank(), cardFromServer.getSuit()));
        }

        return resultCards;
    }

    @Override
    public List<Pile> findHintPiles(List<Pile> piles) {
        // Each pile is flattened into a plain list of its cards for the message.
        ArrayList<List<Card>> pilesListArray = new ArrayList<>();
        for (Pile pilesrc : piles) {
            List<Card> pile = new ArrayList<>();
            for (int i = 0; i < pilesrc.cards.size(); i ++) {
                pile.add(pilesrc.cards.get(i));
            }
            pilesListArray.add(pile);
        }

        GameEvent<RequestRetaliatePilesMessage.Data> event = new RequestRetaliatePilesMessage(pilesListArray);
        connection.send(event.toJson());
        String js = connection.receive();
        // The reply's piles are rebuilt in reply order as new Pile objects, independent of the
        // piles passed in.
        List<List<CardInfo>> serverPiles = json.fromJson(js, CardPileListPayload.class).getPayload().getPiles();
        List<Pile> resultPiles = new ArrayList<>();
        for (List<CardInfo> serverPile : serverPiles) {
            Pile pile = new Pile();
            for (int j = 0; j < serverPile.size(); j++) {
                CardInfo cardDto = serverPile.get(j);
                Card card = new Card(cardDto.getRank(), cardDto.getSuit());
                pile.cards.add(card);
            }
            resultPiles.add(pile);
        }
        return resultPiles;
    }


}
