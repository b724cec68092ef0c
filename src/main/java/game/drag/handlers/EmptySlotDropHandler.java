/*
 * Handles drops while the game is in the empty-slot state. A card dropped low on the screen goes
 * back to the hand; any other is placed on the first pile with no cards and recorded in the
 * state's playedCards. When the played count reaches the slot count or the number of required
 * cards, it plays the intro animation and recycles the views of hand cards that are not required.
 * It then sends the played cards and switches to a pooled FinishedState.
 */
package game.drag.handlers;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardViewFactory;
import app.fenlelia.view.LayoutConfig;
import app.fenlelia.view.PileViewRegistry;
import app.fenlelia.table.TableScreen;
import app.game.presenter.GameActionSender;
import app.ui.input.TableInputController.TableListener;
import cardgame.model.Card;
import app.model.cards.CardGroup;
import app.game.state.GameState;
import app.game.state.drag.states.EmptySlotState;
import app.game.state.drag.states.FinishedState;
import app.fenlelia.view.CardView;
import app.registry.ComponentRegistry;
import app.util.pool.ObjectPool;
import java.util.ArrayList;

public class EmptySlotDropHandler implements TableListener {
    /**
     * Router whose finishDrop returns a card to the hand.
     */
    public final DragStateRouter owner;

    @Override
    public void onCardPressed(CardView component) {

    }

    @Override
    public void onCardTapped(CardView component) {

    }

    @Override
    public void onCardLongPressed(CardView component) {

        LayoutConfig layoutConfig = ComponentRegistry.getComponent(LayoutConfig.class);
        // With screen height 1000 the threshold is 500, so a card at y 600 returns to the hand and
        // one at y 400 is played.
        float threshold = layoutConfig.screenHeight * 0.5f;
        // Dropped in the lower half of the screen: the card goes back to the hand.
        if (component.position.y > threshold) {
            owner.finishDrop(component);
        } else {
            GameState gameState = ComponentRegistry.getComponent(GameState.class);
            CardGroup emptyPile = null;
            // Put the card on the first empty pile.
            for (int i = 0; i < ComponentRegistry.getComponent(BoardModel.class).piles.size(); i++) {
                CardGroup candidate = ComponentRegistry.getComponent(BoardModel.class).piles.get(i);
                if (candidate.readonlyCards.isEmpty()) {
                    emptyPile = candidate;
                    break;
                }
            }

            // Assumes an empty pile exists; with none, emptyPile stays null here.
            emptyPile.addCard(component.card);

            ComponentRegistry.getComponent(PileViewRegistry.class).views.get(emptyPile).refresh();

            boolean finish = false;
            EmptySlotState playState = ((EmptySlotState) gameState.state);
            playState.playedCards.add(component.card);
            // Example: with 3 slots and 5 required cards the round finishes after the third card;
            // with 5 slots it waits for all 5.
            boolean allSlotsUsed = playState.playedCards.size() == playState.slots;
            boolean allCardsPlayed = playState.playedCards.size() == playState.requiredCards.size();
            // finish starts false, so this is the same as assigning the result.
            finish |= allSlotsUsed || allCardsPlayed;

            if (finish) {
                ComponentRegistry.getComponent(TableScreen.class).animateIntro();

                BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
                CardViewFactory cardFactory = ComponentRegistry.getComponent(CardViewFactory.class);
                ArrayList<Card> required = playState.requiredCards;
                // Views of hand cards missing from requiredCards are handed back to the factory;
                // required cards keep theirs.
                for (Card card : boardModel.hand.readonlyCards) {
                    if (!required.contains(card))
                        cardFactory.recycleView(cardFactory.getCardView(card));
                }

                ComponentRegistry.getComponent(GameActionSender.class).sendCards(playState.playedCards);
                // The state changes after the cards are sent, since the old state is emptied then.
                gameState.setState(ObjectPool.instance.obtain(FinishedState.class));
            }
            // The hand view is refreshed after every upper-half drop, finished or not.
            PileViewRegistry pileRegistry = ComponentRegistry.getComponent(PileViewRegistry.class);
            pileRegistry.getPileView(ComponentRegistry.getComponent(BoardModel.class).hand).refresh();

        }
    }

    public EmptySlotDropHandler(DragStateRouter dragStateRouter) {
        owner = dragStateRouter;
    }
}
