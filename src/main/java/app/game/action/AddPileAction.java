/*
 * Appends each given card to the given pile, then adds that pile to the end of the game's pile
 * list.
 */
package app.game.action;

import cardgame.model.Card;
import cardgame.model.Pile;

import java.util.List;

public class AddPileAction extends BaseAction {
	public Pile pile;
	public List<Card> cards;

	@Override
	public void execute() {
		for(int j=0;j<cards.size();j++)
		{
			pile.cards.add(cards.get(j));
		}
		game.piles.add(pile);
	}
}
