/*
 * Announces a player added by CreateAiPlayerAction to the remote players. Each gets a
 * PlayerJoinMessage with the new player's seat, pile index, info and the rule set.
 */
package app.game.action.notify;

import app.fenlelia.game.Fenlelia;
import app.game.action.Action;
import app.game.action.CreateAiPlayerAction;
import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.message.PlayerJoinMessage;

public class PlayerActionNotifier implements Notifier{
    @Override
    public void notify(Action action) {
        // The raw Notifier signature leaves this cast unchecked until runtime, so a different
        // action type throws here.
        CreateAiPlayerAction pushAction = (CreateAiPlayerAction) action;
        AbstractHinter pushedHinter = pushAction.hinter;
        // Built once from the new player's AbstractHinter, while the message around it is rebuilt
        // for each recipient.
        PlayerInfo pushInfo = new PlayerInfo(pushedHinter.seat, pushedHinter.pileIndex, pushedHinter.info);
        for(int i=0; i < pushAction.game.players.size();i++){
            Hinter hinter = pushAction.game.players.get(i);
            if(hinter instanceof  RemoteHinter){
                // Players are matched by seat, so a remote player that shares the new player's
                // seat is not told.
                if (!(pushedHinter.seat == ((AbstractHinter) hinter).seat)) {
                    // The game's rules must be a Fenlelia.Rules, or this cast throws.
                    String message = new PlayerJoinMessage(pushInfo, ((Fenlelia.Rules) pushAction.game.rules).getRuleSet()).serialize();
                    ((RemoteHinter) hinter).connection.send(message);
                }
            }
        }
    }

    @Override
    public Class<CreateAiPlayerAction> getActionClass() {
        return CreateAiPlayerAction.class;
    }

}
