/*
 * Broadcasts a RETALIATION_START PlayerTakesActionMessage to every remote player when a
 * DefenseOptions step is handled.
 */
package app.game.action.notify;

import app.game.action.Action;
import app.game.action.DefenseOptions;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import cardgame.engine.event.message.PlayerTakesActionMessage;

public class RetaliationStartNotifier implements Notifier{

    @Override
    public void notify(Action action) {
        DefenseOptions options = (DefenseOptions)action;
        // The defender is named by DefenseOptions.playerIndex, a position in game.players; the
        // option piles themselves are not sent.
        String message = new PlayerTakesActionMessage(options.playerIndex, PlayerTakesActionMessage.ActionType.RETALIATION_START).serialize();
        for(int i = 0; i < options.game.players.size(); i++){
            Hinter hinter = options.game.players.get(i);
            if(hinter instanceof  RemoteHinter){
                ((RemoteHinter)hinter).connection.send(message);
            }
        }
    }

    @Override
    public Class<DefenseOptions> getActionClass() {
        return DefenseOptions.class;
    }
}
