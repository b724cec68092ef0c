/*
 * Mutable 2D point with public float fields; the no-arg constructor gives (0, 0), and toString
 * prints them as {X=..,Y=..}.
 */
package app.util.geometry;

/**
 * Class used to store 2D vectors
 */

public class Vector2 implements Positioned {
	public float x;
	public float y;

	public Vector2() {
		this(0f, 0f);
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "{X=" + x + ",Y=" + y + '}';
	}
}
