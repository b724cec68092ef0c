/*
 * Declares one method, refresh, which concrete BaseAnchorPainter subclasses must supply.
 */
package app.layout.anchor;

public interface Refreshable {

    void refresh();

}
