/*
 * Announces a player added by CreateNamedPlayerAction to the remote players in the game. Each gets
 * a PlayerJoinMessage with the new player's seat, pile index and info plus the rule set, and
 * non-remote players get nothing.
 */
package app.game.action.notify;

import app.fenlelia.game.Fenlelia;
import app.game.action.Action;
import app.game.action.CreateNamedPlayerAction;
import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.message.PlayerJoinMessage;

public class CardPlayedNotifier implements Notifier {
    @Override
    public void notify(Action action) {
        CreateNamedPlayerAction pushAction = (CreateNamedPlayerAction)action;
        AbstractHinter pushedHinter = pushAction.hinter;
        // Built once from the new player's AbstractHinter, while the message around it is rebuilt
        // for each recipient.
        PlayerInfo pushInfo = new PlayerInfo(pushedHinter.seat, pushedHinter.pileIndex, pushedHinter.info);
        for(int i=0; i < pushAction.game.players.size();i++){
            Hinter hinter = pushAction.game.players.get(i);
            if(hinter instanceof RemoteHinter){
                // The new player is left out by comparing seats, so players that share a
                // seat are also left out.
                if (!(pushedHinter.seat == ((AbstractHinter) hinter).seat)) {
                    // The game's rules must be a Fenlelia.Rules, or this cast throws.
                    String message = new PlayerJoinMessage(pushInfo, ((Fenlelia.Rules) pushAction.game.rules).getRuleSet()).serialize();
                    ((RemoteHinter) hinter).connection.send(message);
                }
            }
        }
    }

    @Override
    public Class<CreateNamedPlayerAction> getActionClass() {
        return CreateNamedPlayerAction.class;
    }
}
