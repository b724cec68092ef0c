/*
 * Recycles Poolable objects in one deque per class, with every public method synchronized on the
 * instance. obtain takes the most recently added object or, when the deque is empty, creates one
 * through the no-arg constructor. recycle appends an object to the deque for its runtime class
 * without resetting it. preallocate draws objects through obtain, then resets and returns each
 * one.
 */
package app.util.pool;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectPool {

	public static ObjectPool instance = new ObjectPool();

	public Map<Class<? extends Poolable>, Deque<Poolable>> pools;
	public List<Poolable> objects;

	public ObjectPool() {
		this.pools = new ConcurrentHashMap<>();
		this.objects = new ArrayList<>();
	}

	public synchronized <T extends Poolable> T obtain(final Class<T> cls) {
		Deque<Poolable> pool = pools.get(cls);
		if (pool == null) {
			pool = new ArrayDeque<Poolable>();
			pools.put(cls, pool);
		}

		// pollLast paired with offer, which adds at the tail, makes reuse last-in first-out.
		Poolable obj = pool.pollLast();
		if (obj == null) {
			// Pool is empty, create a new object
			try {
				// Class.newInstance needs an accessible no-arg constructor; if the listed
				// exceptions occur, the trace is printed and the RuntimeException below is thrown.
				obj = cls.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (obj != null) {
				return (T) obj;
			}

			throw new RuntimeException("Object pool cannot instantiate object of type " + cls.getSimpleName() + " . Poolable objects must have a default constructor");

		}

		return (T) obj;
	}

	public synchronized void recycle(final Poolable object) {
		Deque<Poolable> pool;
		if (!pools.containsKey(object.getClass())) {
			pool = new ArrayDeque<>();
			pools.put(object.getClass(), pool);
		} else {
			pool = pools.get(object.getClass());
		}
		pool.offer(object);
	}

	/**
	 * Preallocate a certain amount of objects
	 *
	 * @param cls the type of class to preallocate
	 * @param amount the number of objects to preallocate
	 *
	 * @param <T> an implementation of {@link Poolable}
	 */
	public synchronized <T extends Poolable> void preallocate(Class<T> cls, int amount) {
		// The shared list is scratch space, cleared so it holds only this call's objects.
		objects.clear();
		// Existing pooled objects are drawn first, so the deque ends with max(existing, amount);
		// with 2 pooled and amount 5, three are created and five are returned.
		for (int i = 0; i < amount; i++) {
			objects.add(obtain(cls));
		}

		for (int i = 0; i < objects.size(); i++) {
			Poolable poolableObject = objects.get(i);
			poolableObject.reset();
			recycle(poolableObject);
		}
	}
}
