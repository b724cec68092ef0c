/*
 * Single-method contract; ComponentRegistry stores instances keyed by their class.
 */
package app.registry;

public interface Updatable {
	public void update();
}
