/*
 * Rebuilds the retaliation piles of the current PileState from the piles listed in the message.
 * For each pile, the board group is looked up from its first card. A group of exactly two cards
 * becomes a completed attack/defend pair, and any other size becomes an open pile holding only the
 * attack card. The constructor stores a ContinueCallback as the table's second action, and handle
 * attaches it to the main button.
 */
package app.game.events;

import app.fenlelia.table.TableScreen;
import app.fenlelia.view.BoardModel;
import app.game.state.GameState;
import app.game.state.drag.states.PileState;
import app.registry.ComponentRegistry;
import app.util.pool.ObjectPool;
import app.util.text.StringUtils;
import cardgame.engine.event.GameEvent;
import app.game.net.protocol.model.CardInfo;
import cardgame.engine.event.message.RequestRetaliatePilesMessage;
import cardgame.model.Card;
import app.model.cards.CardGroup;

import java.util.Iterator;
import java.util.List;

/**
 * Responds to {@link RequestRetaliatePilesMessage}.
 *
 * <p>The game must already be in {@link PileState}. The state is reset and filled with the piles
 * from the message: piles that already hold two cards are completed, the others stay open for
 * defence. The continue action is then attached to the table button.
 */
public class RetaliationStateHandler extends BaseEventHandler {
    public final GameState gameState;
    
    public RetaliationStateHandler(GameState gameState) {
        this.gameState = gameState;
        // TableScreen must be registered before construction; this one callback is reused by every
        // handle call.
        ComponentRegistry.getComponent(TableScreen.class).secondAction = new ContinueCallback(this);
    }
    
    @Override
    public void handle(GameEvent event) {
        RequestRetaliatePilesMessage requestRetaliatePilesMessage = (RequestRetaliatePilesMessage) event;
        
        // The state is checked before the cast below, so a wrong state gives a descriptive
        // IllegalStateException rather than a ClassCastException.
        if (!(gameState.state instanceof PileState)) {
            throw new IllegalStateException(StringUtils.builder("Currently game must be at Retaliation state , but " +
                                                                        "was at ")
                                                       .append(gameState.state)
                                                       .toString());
        }
        
        BoardModel board = ComponentRegistry.getComponent(BoardModel.class);
        PileState pileState = (PileState) gameState.state;
        // Reset runs before the open and completed lists are read and appended to.
        pileState.reset();
        
        List<PileState.Pile> focusableTargets = pileState.openPiles;
        List<PileState.Pile> nonFocusableTargets = pileState.completedPiles;
        
        for (List<CardInfo> pile : requestRetaliatePilesMessage.getPayload().getPiles()) {
            // Only the first card of each pile is used, and an empty pile throws
            // IndexOutOfBoundsException.
            CardGroup group = board.findGroup(pile.get(0).getSuit(), pile.get(0).getRank());
            PileState.Pile pileWrapper = ObjectPool.instance.obtain(PileState.Pile.class);
            
            if (group.readonlyCards.size() == 2) {
                // The group's iteration order decides the roles: the first card becomes the attack
                // and the second the defend.
                Iterator<Card> iterator = group.readonlyCards.iterator();
                pileWrapper.setAttack(iterator.next());
                pileWrapper.setDefend(iterator.next());
                nonFocusableTargets.add(pileWrapper);
            } else {
                pileWrapper.setAttack(group.findCard(pile.get(0).getRank(), pile.get(0).getSuit()));
                focusableTargets.add(pileWrapper);
            }
        }
        
        TableScreen tableScreen = ComponentRegistry.getComponent(TableScreen.class);
        tableScreen.attachButton(tableScreen.button, tableScreen.secondAction);
    }
}
