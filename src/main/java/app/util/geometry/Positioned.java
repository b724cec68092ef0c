package app.util.geometry;

/**
 * Object that can be positioned
 */

public interface Positioned {
}
