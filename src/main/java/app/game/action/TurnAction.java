/*
 * Plays one turn. It fills every hand from the stock, and the player at playerIndex puts a card
 * into a new field pile. The player at currentPlayer then defends, and playRound repeats throw-ins
 * and defence until the field is discarded or taken. CheckStockAction then decides whether the
 * game is over. If it is not, the hands are refilled, a new attacker is chosen and the next
 * TurnAction is queued rather than run.
 */
package app.game.action;

import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import cardgame.model.Card;
import cardgame.model.CardUtils;
import cardgame.model.Pile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class TurnAction extends BaseAction {
	public int playerIndex;
	public int currentPlayer;

	@Override
	public void execute() {
		// Every player draws up to six cards before the first card is played.
		for(Iterator<Hinter> iterator = game.players.iterator(); iterator.hasNext(); ) {
			Hinter player=iterator.next();
			drawFromStock(player);
		}
		TakeCard takeCommand =new TakeCard();
		takeCommand.index=playerIndex;
		takeCommand.playerIndex=currentPlayer;
		game.runAction(takeCommand);
		game.runAction(new CreateFieldAction());
		defend();
		playRound();
		CheckStockAction stockAction=new CheckStockAction();
		game.runAction(stockAction);
		if(stockAction.decided)
		{
			GameOverAction action=new GameOverAction();
			action.losingPlayer=stockAction.firstPlayer;
			game.runAction(action);
		}
		else
		{
			int secondaryPlayer=-1;
			if(game.players.size()==3)
			{
				// with three players the third one draws between the other two
				secondaryPlayer = game.nextIndex(currentPlayer);
			}
			// Refills happen in order: playerIndex first, then any third player, then
			// currentPlayer last.
			drawFromStock(game.players.get(playerIndex));
			if(secondaryPlayer!=-1)
			{
				drawFromStock(game.players.get(secondaryPlayer));
			}
			drawFromStock(game.players.get(currentPlayer));
			ChooseAttacker action=new ChooseAttacker();
			game.runAction(action);
			TurnAction nextTurn=new TurnAction();
			nextTurn.playerIndex=action.startIndex;
			nextTurn.currentPlayer=action.endIndex;
			// The next turn is queued, not run, so it never nests inside this turn's execute.
			game.enqueue(nextTurn);
		}
		game.runAction(new NoOpAction());

	}

	/**
	 * Passes the hinter's seat as DrawFromStockAction.playerIndex, which that action reads as a
	 * position in game.players.
	 */
	public final void drawFromStock(Hinter player) {
		DrawFromStockAction action=new DrawFromStockAction();
		AbstractHinter abstractHinter=(AbstractHinter)player;
		action.playerIndex=abstractHinter.seat;
		game.runAction(action);
	}

	/**
	 * Counts how many more cards may be thrown in: the free slots out of six field piles, capped
	 * by the defender's card count minus the one-card field piles. For example, 2 pair piles, 1
	 * single and 3 cards held give min(3, 2) = 2. The result can be zero or negative.
	 */
	public final int countDrawable() {
		ClassifyPilesAction countAction=new ClassifyPilesAction();
		game.runAction(countAction);
		int playerCardsCount=game.piles.get(((AbstractHinter)game.players.get(currentPlayer)).pileIndex).cards.size();
		int singlesCount=countAction.singlePiles.size();
		int freeSlots=6-(countAction.pairPiles.size()+singlesCount);
		int countDrawable = Math.min(freeSlots, playerCardsCount -singlesCount);
		return(countDrawable);
	}

	/**
	 * Runs ClearFieldPile with the discard pile's index as its target.
	 */
	public final void discardField() {
		ClearFieldPile clearCommand =new ClearFieldPile();
		clearCommand.pileIndex=game.piles.indexOf(game.findPile("DISCARD_PILE_TAG"));
		game.runAction(clearCommand);
	}

	/**
	 * The same DefenseOptions and MatchAction instances are rerun; MatchAction always finds the
	 * most recently pushed DefenseOptions on the action stack.
	 */
	public final void defend() {
		DefenseOptions defenseOptions =new DefenseOptions();
		defenseOptions.playerIndex=currentPlayer;
		game.runAction(defenseOptions);

		// repeat until no unmatched pairs remain
		MatchAction match=new MatchAction();
		while(true) {
			game.runAction(match);
			if(match.matches.isEmpty()){
				break;
			}
			game.runAction(defenseOptions);
		}

        game.runAction(new DefendAction());
	}

	/**
	 * With no one-card field piles, it discards the field when nothing can be thrown in, and
	 * otherwise defends and recurses. If any one-card pile remains, the defender takes the cards,
	 * throw-ins still run, and ClearFieldPile targets the defender's pile.
	 */
	public final void playRound() {
		ClassifyPilesAction pilesAction=new ClassifyPilesAction();
		game.runAction(pilesAction);
		if(pilesAction.noSingles) {
			// The short-circuit skips runThrowIns when nothing can be drawn.
			if(countDrawable()<1 || (runThrowIns())<1) {
				discardField();
			}
			else {
				defend();
				playRound();
			}
		}
		else {
			Hinter player=game.players.get(currentPlayer);
			PlayerTakeCards take=new PlayerTakeCards();
			take.player=player;
			game.runAction(take);
			// Throw-ins still run after the take, and their count is ignored.
			runThrowIns();
			ClearFieldPile clearCommand =new ClearFieldPile();
			AbstractHinter hinter=(AbstractHinter)player;
			clearCommand.pileIndex=hinter.pileIndex;
			game.runAction(clearCommand);
		}
	}

	/**
	 * Lets playerIndex throw in first, then the player after currentPlayer when slots remain and
	 * that player is not playerIndex. It returns the total number of cards thrown.
	 */
	public final int runThrowIns() {
		int score=0;
		int drawChance=countDrawable();
		score+=runThrowIn(drawChance, playerIndex);
		// Counted again because the first throw-in may have used up slots.
		drawChance=countDrawable();
		if(drawChance>0)
		{
			int index=game.nextIndex(currentPlayer);// next player
			// With two players, the player after the defender is playerIndex, so only one throw-in
			// runs.
			if(index!=playerIndex)
			{
				score+=runThrowIn(drawChance, index);
			}
		}
		return score;
	}

	/**
	 * Returns 0 when no slots are free or when the player holds no card whose rank lies on the
	 * field. Otherwise it runs ThrowInCheck with the field ranks and drawableStock as the limit,
	 * then ThrowInPerform, and returns the size of checkAction.cards.
	 */
	public final int runThrowIn(int drawableStock, int playerIndex) {
		if(drawableStock<1)
		{
			return(0);
		}
		// ranks of all cards lying on the field
		Collection<String> names=new HashSet<>();
		for(int i=0;i<game.piles.size();i++)
		{
			Pile pile=game.piles.get(i);
			if(pile.tags.contains("FIELD_PILE"))
			{
				for(Card card:pile.cards) {
					names.add(card.rank);
				}
			}
		}
		// This playerIndex is the parameter, not the field of the same name.
		List<Card> playerCards=game.piles.get(((AbstractHinter)game.players.get(playerIndex)).pileIndex).cards;
		if(CardUtils.containsAnyRank(names, playerCards))
		{
			ThrowInCheck checkAction=new ThrowInCheck();
			checkAction.playerIndex=playerIndex;
			checkAction.maxCount=drawableStock;
			checkAction.ranks=names;
			game.runAction(checkAction);
			game.runAction(new ThrowInPerform());
			return checkAction.cards.size();
		}

		return(0);
	}
}
