/*
 * Routes each incoming game message to a handler chosen by the message's runtime class. The
 * constructor builds all handlers once and shares among them the board, game state, pile view
 * registry and action sender fetched from ComponentRegistry. Those components must therefore be
 * registered before the router is created. After that, onMessage does a single map lookup per
 * message.
 */
package app.game.events;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.PileViewRegistry;
import app.game.client.ClientCallbacks.MessageListener;
import app.game.presenter.GameActionSender;
import app.game.state.GameState;
import app.registry.ComponentRegistry;
import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.CardMovedMessage;
import cardgame.engine.event.message.GameOverMessage;
import cardgame.engine.event.message.GameSetupMessage;
import cardgame.engine.event.message.PlayerJoinMessage;
import cardgame.engine.event.message.PlayerTakesActionMessage;
import cardgame.engine.event.message.RequestCardForAttackMessage;
import cardgame.engine.event.message.RequestRetaliatePilesMessage;
import cardgame.engine.event.message.RequestThrowInsMessage;
import cardgame.engine.event.message.RetaliationInvalidMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens for messages and delegates each one, via the {@code onMessage} method of this class, to the
 * event handler registered for its class.
 */
public class EventRouter implements MessageListener {
    /**
     * Keys are exact message classes. Values use the raw handler type, so any GameEvent can be
     * passed, and DealHandler and PlayCardHandler cast it back to their own message type.
     */
    public Map<Class<? extends GameEvent>, EventHandler> handlers;

    public EventRouter() {
        this.handlers = new HashMap<>();

        BoardModel board = ComponentRegistry.getComponent(BoardModel.class);
        GameActionSender actionSender = ComponentRegistry.getComponent(GameActionSender.class);
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        PileViewRegistry pileViewRegistry = ComponentRegistry.getComponent(PileViewRegistry.class);

        // HashMap keeps one value per key, so putting a second handler for the same class would
        // replace the first.
        this.handlers.put(CardMovedMessage.class, new PlayCardHandler(board, pileViewRegistry));
        this.handlers.put(GameSetupMessage.class, new DealHandler(gameState, pileViewRegistry, board));
        this.handlers.put(RequestCardForAttackMessage.class, new CardActionHandler(board, actionSender));
        this.handlers.put(RequestRetaliatePilesMessage.class, new RetaliationStateHandler(gameState));
        this.handlers.put(PlayerTakesActionMessage.class, new PlayerActionHandler(board, pileViewRegistry, gameState));
        this.handlers.put(RetaliationInvalidMessage.class, new CardRemovalHandler());
        this.handlers.put(RequestThrowInsMessage.class, new SelectionUpdateHandler(actionSender));
        this.handlers.put(GameOverMessage.class, new GameOverHandler(gameState));
        this.handlers.put(PlayerJoinMessage.class, new PlayerUpdateHandler());
    }

    @Override
    public void onMessage(GameEvent event) {
        // The lookup uses getClass, so a subclass of a registered message is not matched. A
        // message with no registered handler makes get return null, and the call then throws
        // NullPointerException.
        handlers.get(event.getClass()).handle(event);
    }
}
