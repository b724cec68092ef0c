/*
 * Carries the losing player's seat, as set by TurnAction, and builds an end-of-game message.
 */
package app.game.action;

public class GameOverAction extends BaseAction {
	public int losingPlayer;

	@Override
	public void execute() {
		String string = "GAME IS OVER !!! Losing player is " + losingPlayer;
	}
}
