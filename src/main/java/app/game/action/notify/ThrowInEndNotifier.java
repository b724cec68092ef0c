/*
 * Broadcasts the outcome of a ThrowInCheck to every remote player as a PlayerTakesActionMessage
 * for check.playerIndex.
 */
package app.game.action.notify;

import app.game.action.Action;
import app.game.action.ThrowInCheck;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import cardgame.engine.event.message.PlayerTakesActionMessage;

public class ThrowInEndNotifier implements Notifier {
    @Override
    public void notify(Action action) {
        ThrowInCheck check = (ThrowInCheck)action;
        // An empty card list reports PASS and any other list THROW_IN_CARD. cards stays null until
        // ThrowInCheck.execute sets it, and a null list throws here.
        PlayerTakesActionMessage.ActionType actionType = check.cards.isEmpty() ? PlayerTakesActionMessage.ActionType.PASS : PlayerTakesActionMessage.ActionType.THROW_IN_CARD;
        String message = new PlayerTakesActionMessage(check.playerIndex, actionType).serialize();
        for(int i = 0; i < check.game.players.size(); i++){
            Hinter hinter = check.game.players.get(i);
            if(hinter instanceof  RemoteHinter){
                ((RemoteHinter)hinter).connection.send(message);
            }
        }

    }

    @Override
    public Class<ThrowInCheck> getActionClass() {
        return ThrowInCheck.class;
    }
}
