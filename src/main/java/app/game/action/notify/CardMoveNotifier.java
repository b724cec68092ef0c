/*
 * Broadcasts each handled MoveCard to every remote player as a CardMovedMessage.
 */
package app.game.action.notify;

import app.game.action.Action;
import app.game.action.MoveCard;
import app.game.hint.Hinter;
import app.game.hint.RemoteHinter;
import cardgame.engine.event.message.CardMovedMessage;

public class CardMoveNotifier implements Notifier{

    @Override
    public void notify(Action action) {
        MoveCard move =(MoveCard)(action);
        // The message carries the card's rank and suit and the source and target pile indices. It
        // is serialized once, and the same string goes to each connection.
        String toSend = new CardMovedMessage(move.getCard().rank, move.getCard().suit, move.fromIndex, move.toIndex).serialize();
        for(int i=0; i < move.game.players.size();i++){
            Hinter hinter = move.game.players.get(i);
            if(hinter instanceof RemoteHinter){
                ((RemoteHinter) hinter).connection.send(toSend);
            }
        }
    }

    @Override
    public Class<MoveCard> getActionClass() {
        return MoveCard.class;
    }
}
