package app.game.action;

/**
 * primitive operations
 */
public interface Action {
	/**
	 * Called by CardGame.runAction after the early handlers and before the action is pushed on the
	 * history.
	 */
	void execute();
}
