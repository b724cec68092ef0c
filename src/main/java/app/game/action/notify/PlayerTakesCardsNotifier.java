/*
 * Broadcasts a TAKE_CARDS PlayerTakesActionMessage to every remote player when a PlayerTakeCards
 * is handled.
 */
package app.game.action.notify;

import app.game.action.Action;
import app.game.action.PlayerTakeCards;
import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import cardgame.engine.event.message.PlayerTakesActionMessage;

public class PlayerTakesCardsNotifier implements Notifier{
    @Override
    public void notify(Action action) {
        PlayerTakeCards takeCards = (PlayerTakeCards)action;
        AbstractHinter takingHinter =(AbstractHinter) takeCards.player;
        // The player is identified by seat, not by list position, and the cast requires an
        // AbstractHinter.
        String toSend = new PlayerTakesActionMessage(takingHinter.seat, PlayerTakesActionMessage.ActionType.TAKE_CARDS).serialize();
        // Recipients are not filtered, so a remote taker receives its own notice too.
        for(int i=0; i < takeCards.game.players.size();i++){
            Hinter hinter = takeCards.game.players.get(i);
            if(hinter instanceof  RemoteHinter){
                ((RemoteHinter) hinter).connection.send(toSend);
            }
        }


    }

    @Override
    public Class<PlayerTakeCards> getActionClass() {
        return PlayerTakeCards.class;
    }
}
