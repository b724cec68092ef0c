/*
 * When the stock pile is empty, asks RoundOrder.decideOrder for a result and records the outcome
 * in decided and firstPlayer. A non-empty stock returns at once and leaves both fields unchanged.
 * TurnAction reads both fields after running this to decide whether the game ends.
 */
package app.game.action;

import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import cardgame.model.Pile;
import logic.game.round.order.RoundOrder;

import java.util.Iterator;

public class CheckStockAction extends BaseAction {
	public boolean decided;
	public int firstPlayer=-1;

	@Override
	public void execute() {
		// A pile tagged STOCK_PILE_TAG must exist: findPile returns null when none is tagged, and
		// the size check would then throw.
		Pile deck=game.findPile("STOCK_PILE_TAG");
		boolean empty = deck.cards.size() == 0;
		if(!empty)
		{
			return;
		}
		int result= RoundOrder.decideOrder(game);
		// A result of 1 or 0 sets decided; any other result leaves decided false, so the turn
		// continues.
		if(result==1) {
			decided=true;
			// first player that still holds cards, or -1
			firstPlayer=-1;
			for(Iterator<Hinter> iterator = game.players.iterator(); iterator.hasNext(); ) {
				AbstractHinter abstractHinter=(AbstractHinter)iterator.next();
				// pileIndex is a position in game.piles, assigned when the player was created.
				if(game.piles.get(abstractHinter.pileIndex).cards.isEmpty())
				{
					continue;
				}
				// The player's seat is recorded, not its pile index.
				firstPlayer=abstractHinter.seat;
				break;
			}
		}
		if(result==0) {
			decided=true;
		}
	}

}
