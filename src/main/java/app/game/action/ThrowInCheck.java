/*
 * Asks the player at playerIndex to pick throw-in cards, passing ranks and maxCount to
 * findHintCards. The result is stored in cards for ThrowInPerform and the throw-in notifiers.
 */
package app.game.action;

import app.game.hint.Hinter;
import cardgame.model.Card;

import java.util.Collection;
import java.util.List;

public class ThrowInCheck extends BaseAction{
    public int playerIndex;
    public List<Card> cards;
    public Collection<String> ranks;
    public int maxCount;

    @Override
    public void execute() {
        Hinter player = game.players.get(playerIndex);
        cards = player.findHintCards(ranks,maxCount);
    }
}
