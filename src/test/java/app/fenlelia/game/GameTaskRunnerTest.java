/*
 * Plays a whole two-seat game from start to finish, with the game on its own thread and the test
 * acting as the human client on the other end of the shared in-memory queue. Each message is
 * decoded twice, first for its type through MessageHeader and then as the event class that
 * GameClient.messageTypes gives for that type. The loop follows the human's hand through card
 * moves and answers each request with a fixed simple choice. At GameOver it checks the loser
 * against that hand.
 */
package app.fenlelia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.fenlelia.game.model.table.player.info.PlayerInfo;
import app.fenlelia.game.model.table.seat.PlayerSeat;
import app.game.client.GameClient;
import app.game.net.protocol.model.CardInfo;
import app.game.protocol.MessageHeader;
import app.transport.queue.ChannelQueues;
import app.transport.queue.ClientQueueChannel;
import app.transport.queue.ServerQueueChannel;
import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.CardListPayload;
import cardgame.engine.event.message.CardMovedMessage;
import cardgame.engine.event.message.CardPileListPayload;
import cardgame.engine.event.message.GameOverMessage;
import cardgame.engine.event.message.GameSetupMessage;
import cardgame.engine.event.message.RequestCardForAttackMessage;
import cardgame.engine.event.message.RequestRetaliatePilesMessage;
import cardgame.engine.event.message.RequestThrowInsMessage;
import cardgame.engine.event.message.SingleCardPayload;
import cardgame.model.Card;
import cardgame.model.CardUtils;
import com.google.gson.Gson;
import core.runtime.game.session.GameSession;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** A whole game as MainMenuActivity.startGame starts it: the human on the queue, a bot at seat 1. */
public class GameTaskRunnerTest {

    @Test(timeout = 300000)
    public void playsWholeGameOverTheQueue() {
        // A fresh ChannelQueues is installed before the seats and runner are built, so both the
        // seat's channel and the test's channel use this one instance.
        ChannelQueues.instance = new ChannelQueues();
        // Seat 0 talks over the queue; seat 1 has no channel and is the bot named in the class
        // comment.
        PlayerSeat[] players = {
                new PlayerSeat(new ClientQueueChannel(ChannelQueues.getInstance()), new PlayerInfo("avatar_unknown.png", "me")),
                new PlayerSeat(null, new PlayerInfo("avatar_2.png", "bot"))};
        // The game thread has to be running, because the receive calls below get their messages
        // from it.
        GameSession.thread = new Thread(new GameTaskRunner(players));
        GameSession.thread.start();

        ServerQueueChannel channel = new ServerQueueChannel(ChannelQueues.instance);
        GameClient client = new GameClient();
        Gson gson = new Gson();
        List<Card> hand = new ArrayList<>();
        // Stays -1 until setup, and no seat matches -1, so moves seen before setup are not
        // counted.
        int myPile = -1;
        String trump = null;
        while (true) {
            String msg = channel.receive();
            // assertNotNull fails with the type name as its message when GameClient has no class
            // for that type.
            String type = gson.fromJson(msg, MessageHeader.class).type();
            Class<? extends GameEvent> cls = client.messageTypes.get(type);
            assertNotNull(type, cls);
            GameEvent event = gson.fromJson(msg, cls);
            assertEquals(type, event.type());
            if (event instanceof GameSetupMessage) {
                GameSetupMessage.Setup setup = ((GameSetupMessage) event).getPayload();
                assertEquals(2, setup.getPlayerCount());
                myPile = setup.getBottomPlayer().getId();
                trump = setup.getTrumpCard().getSuit();
            } else if (event instanceof CardMovedMessage) {
                CardMovedMessage.Data move = ((CardMovedMessage) event).getPayload();
                Card card = new Card(move.getCard().getRank(), move.getCard().getSuit());
                // The hand follows every move into or out of the human's pile; remove drops the
                // first card equal to the one moved.
                if (move.getToSeat() == myPile) hand.add(card);
                if (move.getFromSeat() == myPile) hand.remove(card);
            } else if (event instanceof RequestCardForAttackMessage) {
                // Attacks with the first card held; the hand must not be empty here or get throws.
                channel.send(new SingleCardPayload(hand.get(0)).toJson());
            } else if (event instanceof RequestThrowInsMessage) {
                RequestThrowInsMessage.Data data = ((RequestThrowInsMessage) event).getPayload();
                List<Card> throwIns = new ArrayList<>();
                for (CardInfo c : data.getCardRefs()) {
                    // Takes candidates in the order given until the slot count is reached; e.g. 3
                    // candidates and 2 slots send the first two, and 0 slots send an empty list.
                    if (throwIns.size() < data.getSlots()) throwIns.add(new Card(c.getRank(), c.getSuit()));
                }
                channel.send(new CardListPayload(throwIns).toJson());
            } else if (event instanceof RequestRetaliatePilesMessage) {
                // Works on a copy, so within one answer each hand card is paired with at most one
                // pile.
                List<Card> free = new ArrayList<>(hand);
                List<List<Card>> answer = new ArrayList<>();
                for (List<CardInfo> pile : ((RequestRetaliatePilesMessage) event).getPayload().getPiles()) {
                    List<Card> pair = new ArrayList<>();
                    pair.add(new Card(pile.get(0).getRank(), pile.get(0).getSuit()));
                    for (Card c : free) {
                        // The first free card for which compareByRank(attack card, card, trump) is
                        // positive gets paired; if none is, the pile is sent back with only its
                        // attack card.
                        if (CardUtils.compareByRank(pair.get(0), c, trump) > 0) {
                            pair.add(c);
                            // The break straight after the removal stops the for-each from
                            // touching its iterator again after the list has changed.
                            free.remove(c);
                            break;
                        }
                    }
                    answer.add(pair);
                }
                channel.send(new CardPileListPayload(answer).toJson());
            } else if (event instanceof GameOverMessage) {
                int loser = ((GameOverMessage) event).getPayload().getLoser().getSeat();
                // Seat 0 is the human, so the human must lose exactly when it still holds cards;
                // loser 1 or -1 both require an empty hand.
                assertEquals(loser == 0, !hand.isEmpty());
                // -1 is accepted here as well as the two seat numbers.
                assertTrue(loser == -1 || loser == 0 || loser == 1);
                break;
            }
        }
    }
}
