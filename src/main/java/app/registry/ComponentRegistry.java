package app.registry;

import java.util.HashMap;

/**
 * Class for storing important global singleton components registry
 */

public class ComponentRegistry {
	/**
	 * Shared, unsynchronized global map, so all access is expected on one thread.
	 */
	public static final HashMap<Class<? extends Updatable>, Updatable> components =
			new HashMap<>();

	/**
	 * Unchecked cast: the map is keyed by class, so the result is only correct if each entry was
	 * stored under its own class. Returns null if nothing is registered for cls.
	 */
	public static final <T extends Updatable> T getComponent(Class<T> cls) {
		return (T) components.get(cls);
	}
}
