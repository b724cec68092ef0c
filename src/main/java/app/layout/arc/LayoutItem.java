/*
 * Holds the position, rotation and two integer keys, order and slot, that the layouts fill in and
 * sort by; reset sets all five back to zero for reuse from a pool.
 */
package app.layout.arc;

import app.layout.Marker;
import app.util.geometry.Positioned;
import app.util.geometry.Vector2;
import app.util.pool.Poolable;

public class LayoutItem implements Marker, Poolable {
	public int order;
	public int slot;
	public float rotation;
	
	public Vector2 position = new Vector2(0,0);
	
	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}
	
	@Override
	public void reset() {
		position.x = 0;
		position.y = 0;
		rotation = 0;
		slot = 0;
		order = 0;
	}

	public Positioned getPosition() {
		return position;
	}
}
