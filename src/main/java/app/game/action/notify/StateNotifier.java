/*
 * Sends a GameOverMessage describing the losing player to every remote player when a
 * GameOverAction is handled.
 */
package app.game.action.notify;

import app.game.action.Action;
import app.game.action.GameOverAction;
import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.message.GameOverMessage;

public class StateNotifier implements Notifier{
    @Override
    public void notify(Action action) {
        GameOverAction overAction = (GameOverAction)action;
        int lostPlayerIndex = overAction.losingPlayer;
        // A negative losingPlayer keeps this (-1, -1, null) placeholder, so the message names no
        // loser.
        PlayerInfo lostPlayerInfo = new PlayerInfo(-1, -1, null);
        if(lostPlayerIndex >= 0) {
            AbstractHinter player =(AbstractHinter) overAction.game.players.get(lostPlayerIndex);
            // The first field here is the loser's position in game.players, not its seat field as
            // in the join messages.
            lostPlayerInfo = new PlayerInfo(lostPlayerIndex, player.pileIndex, player.info);
        }

        GameOverMessage gameOverMessage = new GameOverMessage(lostPlayerInfo);
        String message = gameOverMessage.serialize();


        for(Hinter hinter : overAction.game.players){
            if(hinter instanceof  RemoteHinter){
               ((RemoteHinter) hinter).connection.send(message);
            }
        }
    }

    @Override
    public Class<GameOverAction> getActionClass() {
        return GameOverAction.class;
    }
}
