/*
 * Card layout type, holding the direction enum used to mirror fan layouts.
 */
package app.ui.layout;

public interface CardLayout {
    enum LayoutDirection {
        LTR,
        RTL
    }
}
