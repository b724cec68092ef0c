/*
 * Marker interface with no methods; Sprite implements it and SpriteManager stores instances.
 */
package animation;

public interface Component {
}
