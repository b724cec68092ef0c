package app.game.action;

/**
 * typed action that knows how to find the last run action of another type
 * @param <T> type of the action to look up
 */
public abstract class TypedAction<T extends BaseAction> extends BaseAction {

	public abstract Class<T> getActionType();

	/**
	 * Returns the most recent matching action on the game's history, or null if none is found.
	 */
	public T findAction() {
		for(int i=game.actionStack.size()-1;i>=0;i--) {
			Action action=game.actionStack.get(i);
			// Same subtype test as CardGame.findLastOfType.
			if(getActionType().isAssignableFrom(action.getClass())) {
				return ((T)action);
			}
		}
		return(null);
	}
}
