package animation;

import app.util.pool.Poolable;

public class Sprite implements Component, Poolable {

	public volatile boolean active;

	public Listener listener;

	public volatile float timeLeft;

	/**
	 * Clears the state so a recycled sprite does not keep its old listener; timeLeft is left as it
	 * was.
	 */
	@Override
	public void reset() {
		this.active = false;
		this.listener = null;
	}

	public interface Listener {
		void onFinished();
	}
}
