package app.game.state.drag.states;

/**
 * The human attacks with one card.
 */
public class SingleCardState extends ActiveDragState {
}
