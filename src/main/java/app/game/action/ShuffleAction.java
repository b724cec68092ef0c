/*
 * Shuffles the cards of the pile at pileIndex in place, running Collections.shuffle three times in
 * a row.
 */
package app.game.action;

import cardgame.model.Pile;

import java.util.Collections;

public class ShuffleAction extends BaseAction {
	public int pileIndex;

	@Override
	public void execute() {
		Pile pile = game.piles.get(pileIndex);
		// Stack.get throws for an index out of range, so this check catches only a null entry.
		if(null==pile)
		{
			throw new RuntimeException("pile at index "+pileIndex+" is not found");
		}
		Collections.shuffle(pile.cards);
		Collections.shuffle(pile.cards);
		Collections.shuffle(pile.cards);
	}
}
