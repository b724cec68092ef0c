package cardgame.engine;

import app.game.action.Action;
import app.game.action.BaseAction;
import app.game.action.notify.Notifier;
import app.game.exception.NullCommandException;
import app.game.hint.Hinter;
import cardgame.model.Pile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;

/**
 * card games engine implementation
 */
public class CardGame {
	public String trumpSuit;
	public GameRules rules;
	public Stack<Pile> piles=new Stack<>();
	//actions waiting to be run later
	public Queue<Action> actionQueue=new LinkedList<>();
	//actions already run, most recent on top
	public Stack<Action> actionStack=new Stack<>();
	public List<Hinter> players=new ArrayList<>(4);
	//handlers notified before an action runs
	public Map<Class<? extends Action>,List<Notifier>> earlyHandlers=new HashMap<>();
	//handlers notified after an action runs
	public Map<Class<? extends Action>,List<Notifier>> lateHandlers=new HashMap<>();
	/**
	 * Returns the first pile, from the bottom of the stack, whose tags contain the given tag, or
	 * null if none does.
	 */
	public Pile findPile(String tag) {
		for(int i=0;i<piles.size();i++)
		{
			Pile pile = piles.get(i);
			if(pile.tags.contains(tag))
			{
				return(pile);
			}
		}
		return(null);
	}
	/**
	 * Order per action: bind it to this game, notify early handlers, execute, record it on the
	 * stack, then notify late handlers, so late handlers and lookups already see the action as
	 * run.
	 */
	public void runAction(Action action) {
		if (null == action) throw new NullCommandException();
		((BaseAction) action).game = this;
		dispatch(action, earlyHandlers);
		action.execute();
		actionStack.push(action);
		dispatch(action, lateHandlers);

	}

	/**
	 * Wraps around the player count, e.g. with 3 players index 2 gives 0; throws
	 * ArithmeticException if there are no players.
	 */
	public int nextIndex(int i) {
		return(++i)%players.size();
	}

	/**
	 * Searches from the most recent action back; returns null when no match is found.
	 */
	public <T extends Action> T findLastOfType(Class<T> clazz) {
		for(int i=actionStack.size()-1;i>=0;i--) {
			Action action=actionStack.get(i);
			// The stored action is of the requested class or one of its subtypes.
			if(clazz.isAssignableFrom(action.getClass())) {
				return((T)action);
			}
		}
		return(null);
	}

	/**
	 * Queued actions are only stored here; running them is left to the caller.
	 */
	public void enqueue(Action action) {
		if (null == action) throw new NullCommandException();
		actionQueue.add(action);
	}
	// walks up the action's class hierarchy; the first class or interface with registered handlers gets them all notified
	public final void dispatch(Action action, Map<Class<? extends Action>, List<Notifier>> handlers) {
		// Nothing to do when no handlers are registered at all.
		if (handlers.isEmpty()) return;
		Class actionClass = action.getClass();
		while (null != actionClass) {
			// An exact class match notifies its handlers and stops; superclasses are not visited
			// afterwards.
			if (handlers.containsKey(actionClass)) {
				List<Notifier> list = handlers.get(actionClass);
				for (int i = 0; i < list.size(); i++) {
					Notifier handler = list.get(i);
					handler.notify(action);
				}
				break;
			} else {
				// Only interfaces declared directly on this class are checked, before moving up to
				// the superclass.
				Class[] interfaces = actionClass.getInterfaces();
				for (int i = 0; i < interfaces.length; i++) {
					if (handlers.containsKey(interfaces[i])) {
						List<Notifier> list = handlers.get(interfaces[i]);
						// This loop reuses the interface counter i, which is harmless only because
						// the method returns right after it.
						for (i = 0; i < list.size(); i++) {
							Notifier handler = list.get(i);
							handler.notify(action);
						}
						return;
					}
				}
				actionClass = actionClass.getSuperclass();
			}
		}
	}
	/**
	 * Handlers are keyed by the notifier's action class and kept in registration order, which is
	 * the order dispatch notifies them in.
	 */
	public final void registerHandler(Notifier notifier,Map<Class<? extends Action>, List<Notifier>> handlers) {
		List<Notifier> list=handlers.get(notifier.getActionClass());
		if(null==list)  {
			list=new ArrayList<>();
			handlers.put(notifier.getActionClass(),list);
		}
		list.add(notifier);
	}
}
