/*
 * Tops up one player's pile to six cards from the stock by running a RefillPileAction with the
 * stock's index and the player's pile index.
 */
package app.game.action;

import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import cardgame.model.Pile;

public class DrawFromStockAction extends BaseAction {
	public int playerIndex;

	@Override
	public void execute() {
		Pile stock = game.findPile("STOCK_PILE_TAG");
		int sourceIndex=game.piles.indexOf(stock);
		RefillPileAction refillCommand=new RefillPileAction();
		refillCommand.sourceIndex=sourceIndex;
		// playerIndex is a position in game.players; TurnAction passes each hinter's seat here.
		Hinter player=game.players.get(playerIndex);
		AbstractHinter hinter=(AbstractHinter)player;
		refillCommand.pileIndex=hinter.pileIndex;
		refillCommand.targetSize=6;
		game.runAction(refillCommand);

	}
}
