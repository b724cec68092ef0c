/*
 * Marker interface adding nothing to TouchHandler's position and size setters.
 */
package node;

public interface Touchable extends TouchHandler {}
