package app.game.state.drag.states;

/**
 * The human's answer has been sent; the hand cannot be dragged.
 */
public class FinishedState extends DragState {
}
