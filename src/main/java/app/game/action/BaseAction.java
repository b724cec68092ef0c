package app.game.action;

import cardgame.engine.CardGame;

/**
 * can be executed only within a game
 */
public abstract class BaseAction implements Action {
	/**
	 * Set by CardGame.runAction just before execute, so it is unset before the first run.
	 */
	public CardGame game;

}
