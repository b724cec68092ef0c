/*
 * Picks the attacker and defender seats for the next round and stores them in startIndex and
 * endIndex. After the first round, the attacker is found from the player of the last TakeCard. It
 * moves one seat on when the last ClearFieldPile sent the field cards to that player's pile. Seats
 * whose pile is empty are skipped for both roles, and seat values are used directly as positions
 * in game.players.
 */
package app.game.action;

import app.game.exception.SameAttackerDefenderException;
import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import app.util.GameUtils;
import app.util.parcel.ParcelHelper;

public class ChooseAttacker extends BaseAction{
    public int startIndex;
    public int endIndex;

    @Override
    public void execute() {
        TakeCard lastTake = game.findLastOfType(TakeCard.class);

        // With no earlier TakeCard the attacker is drawn at random among the seats, and
        // the defender is the next seat.
        if(lastTake == null){
            startIndex = ParcelHelper.randomInt(0, game.players.size() - 1);
            endIndex = game.nextIndex(startIndex);

            return;
        }

        Hinter lastTaker = game.players.get(lastTake.playerIndex);
        // True when the field cards last went to the last taker's pile; e.g. if the player in seat
        // 1 took and received the field, the attack starts at seat 2, otherwise at seat 1.
        boolean wasCleared = game.findLastOfType(ClearFieldPile.class).pileIndex == ((AbstractHinter)lastTaker).pileIndex;

        startIndex = wasCleared ? game.nextIndex(((AbstractHinter) lastTaker).seat) : ((AbstractHinter) lastTaker).seat;


        // Moves on past players with no cards, so the attacker always has a non-empty pile.
        while (isPileEmpty(game.players.get(startIndex))){
            startIndex = game.nextIndex(startIndex);
        }


        endIndex = game.nextIndex(startIndex);
        Hinter nextPlayer = game.players.get(endIndex);
        // Walks forward from the seat after the attacker to the first seat holding cards; the
        // break ends the search once it wraps back to the attacker.
        while (isPileEmpty(nextPlayer)){
            endIndex = game.nextIndex(endIndex);
            nextPlayer = game.players.get(endIndex);

            if(startIndex == endIndex){
                break;
            }
        }

        // Equal indices are accepted only when GameUtils.countActivePlayers reports at most one;
        // otherwise an exception is thrown.
        if(startIndex == endIndex){
            if(GameUtils.countActivePlayers(game) > 1){
                throw  new SameAttackerDefenderException(startIndex, endIndex);
            }
        }

    }

    /**
     * Looks up the hinter's own pile through its AbstractHinter pileIndex.
     */
    public final boolean isPileEmpty(Hinter hinter){
        return game.piles.get(((AbstractHinter) hinter).pileIndex).cards.isEmpty();
    }
}
