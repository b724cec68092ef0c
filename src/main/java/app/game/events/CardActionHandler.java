/*
 * Holds the board model and action sender for attack-card requests. The handle method casts the
 * event to RequestCardForAttackMessage, so an event of any other type throws ClassCastException.
 */
package app.game.events;

import app.fenlelia.view.BoardModel;
import app.game.presenter.GameActionSender;
import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.RequestCardForAttackMessage;

/**
 * Responds to {@link RequestCardForAttackMessage}.
 */
public class CardActionHandler extends BaseEventHandler {
    public final BoardModel playerData;
    public final GameActionSender actionSender;
    
    public CardActionHandler(BoardModel playerData, GameActionSender requestSender) {
        this.playerData = playerData;
        actionSender = requestSender;
    }
    
    @Override
    public void handle(GameEvent event) {
        RequestCardForAttackMessage requestCardForAttackMessage = (RequestCardForAttackMessage) event;
    }
}
