package animation;

import java.util.ArrayList;

/**
 * Holds a single shared list of sprite components, reached through instance.
 */
public class SpriteManager {
	/**
	 * Instance of the sprite manager
	 */
	public static SpriteManager instance = new SpriteManager();

	/**
	 * Getter for {@link #instance}
	 *
	 * @return a reference to {@link #instance}
	 */
	public static SpriteManager getInstance() {
		return instance;
	}

	/**
	 * A plain ArrayList; volatile only makes swapping the reference visible, not changes to the
	 * list.
	 */
	public volatile ArrayList<Component> sprites;

	public SpriteManager() {
		this.sprites = new ArrayList<>();
	}
}
