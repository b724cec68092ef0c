package app.fenlelia.view;

import app.fenlelia.table.TableScreen;
import app.game.presenter.GameActionSender;
import app.game.state.GameState;
import app.game.state.drag.states.EmptySlotState;
import app.game.state.drag.states.FinishedState;
import app.game.state.drag.states.PileState;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import app.registry.Updatable;
import app.util.pool.ObjectPool;
import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Ends the human's move and sends the answer: the attack card, the thrown-in cards (done/pass), or
 * the defence given up (take).
 */
public class HighlightManager implements Updatable {

    /**
     * The dropped attack card goes on the first empty field pile and is sent.
     */
    public void playAttackCard(Card card) {
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        // Only the first empty pile gets the card; if no pile is empty, the card is not placed but
        // is still sent.
        for (CardGroup pile : boardModel.groups) {
            if (pile.readonlyCards.isEmpty()) {
                pile.addCard(card);
                ComponentRegistry.getComponent(PileViewRegistry.class).getView(pile).refresh();
                break;
            }
        }
        // finish runs before the send, so the state is already FinishedState when the card goes
        // out.
        finish();
        ComponentRegistry.getComponent(GameActionSender.class).sendCard(card);
    }

    /**
     * Done throwing in: sends what was thrown so far (nothing for a pass) and enables the hand again.
     */
    public void endTurn() {
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        List<Card> played = new ArrayList<>();
        // Only EmptySlotState holds played cards; in any other state an empty list is sent, which
        // is a pass.
        if (gameState.state instanceof EmptySlotState) {
            played.addAll(((EmptySlotState) gameState.state).playedCards);
        }
        CardViewFactory cardFactory = ComponentRegistry.getComponent(CardViewFactory.class);
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        // Every hand card loses the touch-disabled tag and its overlay, so the whole hand can be
        // used again.
        for (Card card : boardModel.hand.readonlyCards) {
            CardView view = cardFactory.getCardView(card);
            view.tags.remove("TAG_TOUCH_DISABLED");
            view.setOverlayColor(0, 0, 0, 0);
        }
        finish();
        ComponentRegistry.getComponent(GameActionSender.class).sendCards(played);
    }

    /**
     * Take: sends the piles beaten so far; the server gives the table's cards to the human.
     */
    public void takeCards() {
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        List<List<Card>> piles = new ArrayList<>();
        // Only completed piles of a PileState are sent; in any other state the list is empty.
        if (gameState.state instanceof PileState) {
            for (PileState.Pile pile : ((PileState) gameState.state).completedPiles) {
                // Each pair lists the attack card first, then the defence.
                List<Card> pair = new ArrayList<>(2);
                pair.add(pile.attack);
                pair.add(pile.defend);
                piles.add(pair);
            }
        }
        finish();
        ComponentRegistry.getComponent(GameActionSender.class).sendPiles(piles);
    }

    private void finish() {
        // The pooled FinishedState ends the human's move before the intro animation starts.
        ComponentRegistry.getComponent(GameState.class).setState(ObjectPool.instance.obtain(FinishedState.class));
        ComponentRegistry.getComponent(TableScreen.class).animateIntro();
    }

    @Override
    public void update() {
    }
}
