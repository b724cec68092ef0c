/*
 * Runs a single TurnAction between two seats whose channels reply from a script, then checks the
 * messages each seat got and where the cards ended. Each Client hands out its queued answers in
 * order through receive and records every message sent to it; last finds the latest message of a
 * given type in that record. deal must run first: it sets the rules, trump and notifiers, then
 * creates the stock and discard piles before the players, so these are piles 0 and 1 and the test
 * uses piles 2 and 3 as the attacker's and defender's hands.
 */
package app.game.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.fenlelia.game.Fenlelia;
import app.fenlelia.game.model.table.player.info.PlayerInfo;
import app.fenlelia.game.model.table.seat.PlayerSeat;
import app.game.action.notify.BeatPairsNotifier;
import app.game.action.notify.PlayerTakesCardsNotifier;
import app.game.action.notify.StateNotifier;
import app.game.net.protocol.model.CardInfo;
import cardgame.engine.CardGame;
import cardgame.engine.channel.MessageChannel;
import cardgame.engine.event.message.CardListPayload;
import cardgame.engine.event.message.CardPileListPayload;
import cardgame.engine.event.message.GameOverMessage;
import cardgame.engine.event.message.PlayerTakesActionMessage;
import cardgame.engine.event.message.RequestThrowInsMessage;
import cardgame.engine.event.message.RetaliationInvalidMessage;
import cardgame.engine.event.message.SingleCardPayload;
import cardgame.model.Card;
import cardgame.model.Pile;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import org.junit.Test;

/** One turn between two players whose answers are scripted, trumps spades. */
public class TurnActionTest {
    final Gson gson = new Gson();
    final CardGame game = new CardGame();
    final Client attacker = new Client();
    final Client defender = new Client();

    static class Client implements MessageChannel {
        final LinkedList<String> answers = new LinkedList<>();
        final List<String> received = new ArrayList<>();

        public void send(String msg) { received.add(msg); }
        /**
         * poll gives null once the script runs out, so a turn that asks more than was scripted
         * receives null.
         */
        public String receive() { return answers.poll(); }
        public void disconnect() {}

        String last(String type) {
            String found = null;
            // Matches the compact "type":"name" text Gson writes and keeps scanning so the latest
            // match wins; returns null if none matches.
            for (String msg : received) if (msg.contains("\"type\":\"" + type + "\"")) found = msg;
            return found;
        }
    }

    static Card c(String rank, String suit) {
        return new Card(rank, suit);
    }

    static List<Card> cards(Card... cards) {
        return Arrays.asList(cards);
    }

    void deal(List<Card> stock, List<Card> attackerHand, List<Card> defenderHand) {
        game.rules = new Fenlelia.Rules(2);
        game.trumpSuit = "spades";
        // The notifiers are registered before any action runs, so the messages the asserts read
        // are sent during playTurn.
        game.registerHandler(new BeatPairsNotifier(), game.lateHandlers);
        game.registerHandler(new StateNotifier(), game.lateHandlers);
        game.registerHandler(new PlayerTakesCardsNotifier(), game.earlyHandlers);
        for (String tag : new String[] {"STOCK_PILE_TAG", "DISCARD_PILE_TAG"}) {
            Pile pile = new Pile();
            pile.tags.add(tag);
            game.piles.add(pile);
        }
        game.piles.get(0).cards.addAll(stock);
        for (Client client : new Client[] {attacker, defender}) {
            CreateNamedPlayerAction create = new CreateNamedPlayerAction();
            create.player = new PlayerSeat(client, new PlayerInfo("a.png", "p"));
            game.runAction(create);
        }
        // The hands go into the two piles that follow stock and discard, one for each player
        // created above.
        game.piles.get(2).cards.addAll(attackerHand);
        game.piles.get(3).cards.addAll(defenderHand);
    }

    void playTurn() {
        TurnAction turn = new TurnAction();
        // Seat 0 is the attacker Client and seat 1 the defender, in the order the players were
        // created in deal.
        turn.playerIndex = 0;
        turn.currentPlayer = 1;
        game.runAction(turn);
    }

    @Test
    public void wrongBeatIsReturnedThenDefenderTakesWithThrowInOfTableRank() {
        deal(cards(c("ace", "spades"), c("king", "clubs"), c("queen", "clubs")),
                cards(c("seven", "hearts"), c("seven", "clubs"), c("nine", "diamonds"),
                        c("ten", "diamonds"), c("jack", "diamonds"), c("queen", "diamonds")),
                cards(c("six", "hearts"), c("ace", "diamonds"), c("eight", "clubs"),
                        c("nine", "clubs"), c("ten", "clubs"), c("jack", "clubs")));
        // Answers are consumed in this order: attack card, first defence, second defence,
        // throw-ins.
        attacker.answers.add(new SingleCardPayload(c("seven", "hearts")).toJson());
        // A six under a seven of the same non-trump suit is expected to be refused, and the test
        // checks that the removal names the six.
        defender.answers.add(new CardPileListPayload(Arrays.asList(cards(c("seven", "hearts"), c("six", "hearts")))).toJson());
        // Only the attack card in the pile: the defender leaves it unbeaten and goes on to take
        // the cards.
        defender.answers.add(new CardPileListPayload(Arrays.asList(cards(c("seven", "hearts")))).toJson());
        attacker.answers.add(new CardListPayload(cards(c("seven", "clubs"))).toJson());

        playTurn();

        RetaliationInvalidMessage invalid = gson.fromJson(defender.last("retaliationInvalid"), RetaliationInvalidMessage.class);
        assertEquals("six", invalid.getPayload().getRemovals().get(0).getCard().getRank());
        // Of the attacker's five remaining cards, only the seven of clubs shares a rank with the
        // table, so exactly one card is offered.
        List<CardInfo> offered = gson.fromJson(attacker.last("requestThrowIns"), RequestThrowInsMessage.class).getPayload().getCardRefs();
        assertEquals(1, offered.size());
        assertEquals("seven", offered.get(0).getRank());
        PlayerTakesActionMessage take = gson.fromJson(defender.last("playerTakesAction"), PlayerTakesActionMessage.class);
        assertEquals("TAKE_CARDS", take.getPayload().getActionName());
        assertEquals(1, take.getPayload().getSeat());
        List<Card> defenderPile = game.piles.get(3).cards;
        // 6 dealt cards, plus the seven of hearts, plus the thrown-in seven of clubs, make 8; the
        // refused six stays in the defender's hand.
        assertEquals(8, defenderPile.size());
        assertTrue(defenderPile.containsAll(cards(c("seven", "hearts"), c("seven", "clubs"), c("six", "hearts"))));
        // The attacker played 2 of its 6 cards and is back at 6, which means 2 of the 3 stock
        // cards were drawn.
        assertEquals(6, game.piles.get(2).cards.size());
        assertEquals(1, game.actionQueue.size());
        // the last action run, looked up by its base type
        assertSame(game.actionStack.peek(), game.findLastOfType(BaseAction.class));
    }

    @Test
    public void emptyStockEndsGameWithPlayerStillHoldingCardsAsLoser() {
        // No stock at all, one card for the attacker and two for the defender.
        deal(new ArrayList<Card>(), cards(c("seven", "hearts")), cards(c("eight", "hearts"), c("nine", "clubs")));
        attacker.answers.add(new SingleCardPayload(c("seven", "hearts")).toJson());
        // The eight of hearts is paired with the seven of hearts; both cards end on the discard
        // pile, index 1, which the first assert counts as 2.
        defender.answers.add(new CardPileListPayload(Arrays.asList(cards(c("seven", "hearts"), c("eight", "hearts")))).toJson());

        playTurn();

        assertEquals(2, game.piles.get(1).cards.size());
        GameOverMessage over = gson.fromJson(attacker.last("gameOver"), GameOverMessage.class);
        // With the stock empty and the attacker's hand empty, the defender at seat 1, still
        // holding the nine of clubs, is the loser, and nothing is queued after the game ends.
        assertEquals(1, over.getPayload().getLoser().getSeat());
        assertTrue(game.actionQueue.isEmpty());
    }
}
