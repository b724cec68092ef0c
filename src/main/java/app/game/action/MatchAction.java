/*
 * For each option pile of the latest DefenseOptions that holds two or more cards, pairs the card
 * also found in one of its pileCards piles with another card of that pile. It then compares the
 * two by rank under the trump suit. Only pairs that fail the comparison are kept in matches, which
 * is cleared at the start of every run. TurnAction.defend reruns this until matches comes back
 * empty.
 */
package app.game.action;

import app.game.hint.Hinter;
import cardgame.model.Card;
import cardgame.model.CardUtils;
import cardgame.model.Pile;

import java.util.ArrayList;
import java.util.List;

public class MatchAction extends TypedAction<DefenseOptions> {
	public Hinter player;

	public ArrayList<Match> matches=new ArrayList<>();
	/**
	 * Two cards plus the comparison result; MatchAction stores the card not found in pileCards as
	 * first and the found card as second.
	 */
	public static class Match {
		public boolean valid;
		public Card first,second;

		public Match(boolean valid, Card first, Card second) {
			this.valid = valid;
			this.first = first;
			this.second = second;
		}

		public Card getSecond() {
			return (second);
		}

		public Card getFirst() {
			return (first);
		}
	}
	@Override
	public void execute() {
		matches.clear();
		DefenseOptions defenseOptions=findAction();
		List<Pile> fieldPiles=defenseOptions.pileCards;
		List<Pile> cardPiles=defenseOptions.options;
		player=game.players.get(defenseOptions.playerIndex);
		for(int i = 0; i< cardPiles.size(); i++) {
			Pile targetPile=cardPiles.get(i);
			if(targetPile.cards.size()>1) {
				// first player pile holding any card of the target pile
				Pile activePile=null;
				search:
				for(int j = 0; j< fieldPiles.size(); j++) {
					activePile=fieldPiles.get(j);
					for(Card card:targetPile.cards) {
						if(activePile.cards.contains(card)) {
							break search;
						}
					}
					activePile=null;
				}
				// Every option pile with two or more cards must share a card with some pile in
				// pileCards, or activePile is null at this point.
				Card active=activePile.cards.get(0);
				List<Card> otherCards=new ArrayList<>(targetPile.cards);
				// remove(Object) drops the first equal card, and only the first remaining card is
				// compared, so a pile of three or more cards contributes a single pair.
				otherCards.remove(active);
				Card other=otherCards.get(0);
				// Valid when other beats active: for example, a hearts nine as active and a hearts
				// king as other gives 7 - 3 = 4, which is positive.
				boolean valid=CardUtils.compareByRank(active,other,game.trumpSuit)>0;
				Match match=new Match(valid,other,active);
				if(!match.valid)
				{
					matches.add(match);
				}
			}
		}
	}

	@Override
	public Class<DefenseOptions> getActionType() {
		return(DefenseOptions.class);
	}
}
