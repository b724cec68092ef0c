/*
 * Plain data holder for a callback, a float progress and an int easing.
 */
package app.util.tween;

public class Tween {

	public Callback callback;
	public float progress;
	public int easing;

	public interface Callback {
	}
}
