/*
 * Sets the game's trump suit to the suit of the first card in the pile at pileIndex. If that pile
 * has no cards, it throws EmptyPileException instead.
 */
package app.game.action;

import app.game.exception.EmptyPileException;
import cardgame.model.Card;
import cardgame.model.Pile;

import java.util.List;

public class SetTrumpAction extends BaseAction {
	public int pileIndex;

	@Override
	public void execute() {
		Pile p=game.piles.get(pileIndex);
		List<Card> cards = p.cards;
		if (cards.isEmpty())
		{
			throw new EmptyPileException(pileIndex);
		}
		String trumpSuit= cards.get(0).suit;
		game.trumpSuit=trumpSuit;
	}

}
