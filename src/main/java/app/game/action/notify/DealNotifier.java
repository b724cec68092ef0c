package app.game.action.notify;

import app.fenlelia.game.Fenlelia;
import app.game.action.Action;
import app.game.action.CreateNamedPlayerAction;
import app.game.hint.AbstractHinter;
import app.game.hint.RemoteHinter;
import cardgame.engine.channel.MessageChannel;
import app.game.net.protocol.model.CardInfo;
import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.message.GameSetupMessage;
import cardgame.model.Card;
import cardgame.model.Pile;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a newly joined remote player the full game setup: its own info, the card at index 0 of the
 * stock, the other players, and the rules.
 */
public class DealNotifier implements Notifier {
    @Override
    public void notify(Action action) {
        CreateNamedPlayerAction pushAction = (CreateNamedPlayerAction) action;
        // This assumes the joining player is remote; getHinter's result is used directly.
        RemoteHinter pushedHinter = pushAction.getHinter();
        MessageChannel messageChannel = pushedHinter.connection;
        // The stock must hold at least one card or get(0) throws.
        Pile stock = pushAction.game.findPile("STOCK_PILE_TAG");
        Card trumpCard = stock.cards.get(0);
        List<PlayerInfo> otherPlayers = new ArrayList<>(4);
        for(int i=0; i < pushAction.game.players.size();i++){
            AbstractHinter hinter  = (AbstractHinter)pushAction.game.players.get(i);
            int hinterSeat = hinter.seat;
            // Players are left out by seat, so any player with the same seat as the new
            // one is omitted.
            if(hinterSeat != pushedHinter.seat){
                otherPlayers.add(new PlayerInfo(hinterSeat, hinter.pileIndex, hinter.info));
            }
        }
        PlayerInfo info = new PlayerInfo(pushedHinter.seat, pushedHinter.pileIndex, pushedHinter.info);
        String message = new GameSetupMessage(info, new CardInfo(trumpCard.rank, trumpCard.suit), otherPlayers, ((Fenlelia.Rules) pushAction.game.rules).getRuleSet()).serialize();
        messageChannel.send(message);

    }

    @Override
    public Class<CreateNamedPlayerAction> getActionClass() {
        return CreateNamedPlayerAction.class;
    }
}
