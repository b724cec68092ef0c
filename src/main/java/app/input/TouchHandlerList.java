/*
 * Holds touch listeners that callers can order by depth, plus a helper that scales touch
 * coordinates by viewport size. The list is emptied on every update call.
 */
package app.input;

import app.registry.Updatable;
import app.util.geometry.Vector2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TouchHandlerList implements Updatable
{
	public final List<Listener> listeners = new ArrayList<Listener>();

	public final Comparator<Listener> depthComparator = new Comparator<Listener>()
	{
		@Override
		public int compare(Listener left, Listener right)
		{
			// Ascending Z order: a listener with Z 1 sorts before one with Z 3.
			return left.getZ() - right.getZ();
		}
	};

	@Override
	public void update()
	{
		listeners.clear();
	}

	public static interface Listener
	{
		int getZ();

		boolean onTouchDown(float x, float y);

		boolean onTouchMove(float x, float y);

		boolean onTouchUp(float x, float y);
	}

	/**
	 * Scales each component separately: multiply(0.5f, 0.25f, 800, 600) gives (400, 150).
	 */
	public static final Vector2 multiply(float scalarX, float scalarY, float vectorX, float vectorY)
	{
		return new Vector2(vectorX * scalarX, vectorY * scalarY);
	}

}
