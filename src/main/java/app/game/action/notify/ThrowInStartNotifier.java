/*
 * Broadcasts an ATTACK_CONFIRM PlayerTakesActionMessage for check.playerIndex to every remote
 * player when a ThrowInCheck is handled.
 */
package app.game.action.notify;

import app.game.action.Action;
import app.game.action.ThrowInCheck;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import cardgame.engine.event.message.PlayerTakesActionMessage;

public class ThrowInStartNotifier implements Notifier {

    @Override
    public void notify(Action action) {
        ThrowInCheck check = (ThrowInCheck) action;
        // Only playerIndex is read, so this works whether or not cards has been filled yet.
        String message = new PlayerTakesActionMessage(check.playerIndex, PlayerTakesActionMessage.ActionType.ATTACK_CONFIRM).serialize();
        for (int i = 0; i < check.game.players.size(); i++){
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
