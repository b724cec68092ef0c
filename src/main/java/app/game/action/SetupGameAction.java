/*
 * Prepares a game in a fixed order. It registers the notifiers, runs InitGame, then checks that
 * the seat count is between 2 and 4 and equals the count the rules require. Next it creates one
 * player and pile per seat, chooses the first attacker and runs the first TurnAction directly.
 * Each create action takes the current player and pile counts as its seat and pile index, so the
 * order of the seat array fixes both.
 */
package app.game.action;

import app.fenlelia.game.Fenlelia.Rules;
import cardgame.engine.GameRules;
import app.game.action.notify.AttackStartNotifier;
import app.game.action.notify.BeatPairsNotifier;
import app.game.action.notify.CardMoveNotifier;
import app.game.action.notify.CardPlayedNotifier;
import app.game.action.notify.DealNotifier;
import app.game.action.notify.PlayerActionNotifier;
import app.game.action.notify.PlayerTakesCardsNotifier;
import app.game.action.notify.RetaliationStartNotifier;
import app.game.action.notify.StateNotifier;
import app.game.action.notify.ThrowInEndNotifier;
import app.game.action.notify.ThrowInStartNotifier;
import app.fenlelia.game.model.table.seat.PlayerSeat;

public class SetupGameAction extends BaseAction {
	public PlayerSeat[] players;
	@Override
	public void execute() {
		// Early handlers fire before an action executes, and late handlers fire after it has run
		// and been pushed on the action stack; within each map, handlers fire in registration
		// order.
		game.registerHandler(new CardMoveNotifier(),game.lateHandlers);
		game.registerHandler(new DealNotifier(),game.lateHandlers);
		game.registerHandler(new CardPlayedNotifier(),game.lateHandlers);
		game.registerHandler(new PlayerActionNotifier(),game.lateHandlers);

		game.registerHandler(new AttackStartNotifier(),game.earlyHandlers);
		game.registerHandler(new RetaliationStartNotifier(),game.earlyHandlers);
		game.registerHandler(new ThrowInStartNotifier(),game.earlyHandlers);
		game.registerHandler(new PlayerTakesCardsNotifier(),game.earlyHandlers);

		game.registerHandler(new ThrowInEndNotifier(),game.lateHandlers);
		game.registerHandler(new BeatPairsNotifier(),game.lateHandlers);
		game.registerHandler(new StateNotifier(),game.lateHandlers);

		// InitGame runs before the seat checks, so its work is already done even when a check
		// below throws.
		InitGame setupAction=new InitGame();
		game.runAction(setupAction);

		int requiredPlayers=players.length;
		GameRules rules=game.rules;
		if(requiredPlayers>4)
		{
			throw new RuntimeException("Can't play with "+requiredPlayers+ "Game is limited to 4 players");
		}
		if(requiredPlayers<2)
		{
			throw new RuntimeException("Can't play with "+requiredPlayers+ "Game should have at least 2 players");
		}
		// game.rules must be a Fenlelia Rules instance, or this cast throws ClassCastException.
		GameRules checkedRules=(Rules)rules;
		if(requiredPlayers!=checkedRules.requiredPlayers())
		{
			throw new RuntimeException("Can't play with "+requiredPlayers+"According to game rules , game should have exactly "+checkedRules.requiredPlayers()+" players");
		}
		for(int i=0;i<players.length;i++)
		{
			PlayerSeat player=players[i];
			BaseAction action;
			// players without a connection are played by the computer
			if(null== player.connection)
			{
				CreateAiPlayerAction ai=new CreateAiPlayerAction();
				action=ai;
				ai.player= player.data;
			}
			else
			{
				CreateNamedPlayerAction named=new CreateNamedPlayerAction();
				action=named;
				named.player=player;
			}
			game.runAction(action);
		}
		// The ChooseAttacker's startIndex becomes the turn's playerIndex, and its endIndex becomes
		// currentPlayer.
		ChooseAttacker action=new ChooseAttacker();
		game.runAction(action);
		TurnAction nextTurn=new TurnAction();
		nextTurn.playerIndex=action.startIndex;
		nextTurn.currentPlayer=action.endIndex;
		// Only this first turn is run directly; each later turn is queued by the TurnAction before
		// it.
		game.runAction(nextTurn);
	}
}
