package app.game.events;

import app.fenlelia.view.CardView;
import app.fenlelia.table.TableScreen;
import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardViewFactory;
import app.game.presenter.GameActionSender;
import app.game.state.GameState;
import app.game.state.drag.states.EmptySlotState;
import app.registry.ComponentRegistry;
import app.util.pool.ObjectPool;
import cardgame.engine.event.GameEvent;
import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.message.RequestThrowInsMessage;
import cardgame.model.Card;

import java.util.ArrayList;

/**
 * Responds to {@link RequestThrowInsMessage} to update the player input to allow throwing cards.
 * Will disable all cards that can't be thrown
 */
public class SelectionUpdateHandler extends BaseEventHandler {
    
    /**
     * Registers the turn-end callback as the table's first action.
     *
     * @param requestSender The GameActionSender instance.
     */
    public SelectionUpdateHandler(GameActionSender requestSender) {
        // Registers the turn-end callback on the table, so TableScreen must be registered before
        // this handler is built.
        ComponentRegistry.getComponent(TableScreen.class).firstAction = new TurnEndCallback(this);
    }
    
    /**
     * Handles the event of requesting a throw-in message.
     *
     * @param event The event to handle.
     */
    @Override
    public void handle(GameEvent event) {
        RequestThrowInsMessage requestThrowInsMessage = (RequestThrowInsMessage) event;
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        // The new state is set first, and it is then read back from the registered GameState. This
        // assumes that instance is the one just updated.
        gameState.setState(ObjectPool.instance.obtain(EmptySlotState.class));
        BoardModel board = ComponentRegistry.getComponent(BoardModel.class);
        EmptySlotState emptySlotState = (EmptySlotState) ComponentRegistry.getComponent(GameState.class).state;
        CardViewFactory viewFactory = ComponentRegistry.getComponent(CardViewFactory.class);
        
        ArrayList<Card> selectedCards = emptySlotState.cards;
        emptySlotState.slots = requestThrowInsMessage.getPayload().getSlots();
        
        for (CardInfo selectedCard : requestThrowInsMessage.getPayload().getCardRefs()) {
            // Throwable cards are resolved against the hand. If a ref is not found, findCard's
            // result is still added to the list.
            selectedCards.add(board.hand.findCard(selectedCard.getRank(), selectedCard.getSuit()));
        }
        
        // disable the rest of cards
        for (Card card : board.hand.readonlyCards) {
            // Every card that cannot be thrown gets the touch-disabled tag and the disabled
            // overlay, and allowed cards are left unchanged. Tags only accumulate here, so
            // repeated requests can add the tag again.
            if (!selectedCards.contains(card)) {
                CardView view = viewFactory.createView(card);
                view.tags.add("TAG_TOUCH_DISABLED");
                view.setOverlayColor(CardViewFactory.disabledColor.getRed(),
                                     CardViewFactory.disabledColor.getGreen(),
                                     CardViewFactory.disabledColor.getBlue(),
                                     CardViewFactory.disabledColor.getAlpha());
            }
        }
        
        TableScreen tableScreen = ComponentRegistry.getComponent(TableScreen.class);
        tableScreen.attachButton(tableScreen.secondButton, tableScreen.firstAction);
    }
}
