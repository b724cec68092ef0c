/*
 * Splits the game's piles tagged FIELD_PILE into one-card and two-card lists, and sets noSingles
 * to false once a one-card pile is found; field piles of any other size go in neither list.
 */
package app.game.action;

import cardgame.model.Pile;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPilesAction extends BaseAction {
	public List<Pile> singlePiles;
	public List<Pile> pairPiles;
	public boolean noSingles;

	@Override
	public void execute() {
		// New lists on every run, so reusing an instance never carries piles over from an earlier
		// call.
		singlePiles = new ArrayList<>(6);
		pairPiles = new ArrayList<>(6);
		noSingles = true;

		for(int i=0;i<game.piles.size();i++)
		{
			Pile pile=game.piles.get(i);
			if(pile.tags.contains("FIELD_PILE"))
			{
				if(pile.cards.size()==1)
				{
					singlePiles.add(pile);
					noSingles =false;
				}
				else if(pile.cards.size()==2)
				{
					pairPiles.add(pile);
				}
			}
		}
	}

}
