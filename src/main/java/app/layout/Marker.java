/*
 * Empty tag interface that LayoutItem implements; it declares no methods.
 */
package app.layout;

public interface Marker {

}
