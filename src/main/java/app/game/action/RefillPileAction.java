/*
 * Brings the pile at pileIndex up to targetSize by running a DrawTopCards from the pile at
 * sourceIndex. A pile already at or above targetSize is left alone.
 */
package app.game.action;

import cardgame.model.Card;

import java.util.List;

public class RefillPileAction extends BaseAction {
	public int targetSize;
	public int pileIndex;
	public int sourceIndex;

	@Override
	public void execute() {
		List<Card> cards=game.piles.get(pileIndex).cards;
		if(cards.size() < targetSize)
		{
			// For example, with targetSize 6 and 2 cards held, 4 cards are drawn.
			int count= targetSize - cards.size();
			DrawTopCards drawCommand=new DrawTopCards();
			drawCommand.fromIndex=sourceIndex;
			drawCommand.toIndex=pileIndex;
			drawCommand.count=count;
			game.runAction(drawCommand);
		}
	}
}
