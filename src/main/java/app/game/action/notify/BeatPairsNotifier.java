/*
 * Reports the card pairs held in a MatchAction back to the acting player as a
 * RetaliationInvalidMessage. It sends to that one player only, not to everyone.
 */
package app.game.action.notify;

import app.game.action.Action;
import app.game.action.MatchAction;
import app.game.hint.RemoteHinter;
import cardgame.engine.channel.MessageChannel;
import app.game.net.protocol.model.CardInfo;
import app.game.net.protocol.model.CardPair;
import cardgame.engine.event.message.RetaliationInvalidMessage;

import java.util.ArrayList;
import java.util.List;

public class BeatPairsNotifier implements Notifier{
    @Override
    public void notify(Action action) {
        MatchAction matchAction = (MatchAction)action;
        // With no matches nothing is sent.
        if(matchAction.matches.isEmpty()){
            return;
        }
        // An acting player that is not a RemoteHinter gets no message.
        if(matchAction.player instanceof RemoteHinter) {
            MessageChannel channel = ((RemoteHinter) matchAction.player).connection;
            List<CardPair> invalidMatches = new ArrayList<>(6);
            for(MatchAction.Match match : matchAction.matches){
                // Each match becomes a CardPair of rank and suit, first card then second, kept in
                // the order of matches.
                invalidMatches.add(new CardPair(new CardInfo(match.getFirst().rank, match.getFirst().suit), new CardInfo(match.getSecond().rank, match.getSecond().suit)));
            }

            String message = new RetaliationInvalidMessage(invalidMatches).serialize();
            channel.send(message);
        }
    }

    @Override
    public Class<MatchAction> getActionClass() {
        return MatchAction.class;
    }
}
