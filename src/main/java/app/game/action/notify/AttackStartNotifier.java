/*
 * Tells every remote player that an attack is starting when a TakeCard is handled. One serialized
 * PlayerTakesActionMessage goes to each RemoteHinter connection, and other players are skipped.
 */
package app.game.action.notify;

import app.game.action.Action;
import app.game.action.TakeCard;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import cardgame.engine.event.message.PlayerTakesActionMessage;

public class AttackStartNotifier implements Notifier{
    @Override
    public void notify(Action action) {
        TakeCard card = (TakeCard)action;
        // The player is named by TakeCard.index, the position whose findHint is asked, not by
        // playerIndex.
        String toSend = new PlayerTakesActionMessage(card.getIndex(), PlayerTakesActionMessage.ActionType.ATTACK_START).serialize();
        for(int i = 0; i < card.game.players.size(); i++){
            Hinter hinter = card.game.players.get(i);
            if(hinter instanceof  RemoteHinter){
                ((RemoteHinter)hinter).connection.send(toSend);
            }
        }
    }

    @Override
    public Class<TakeCard> getActionClass() {
        return TakeCard.class;
    }
}
