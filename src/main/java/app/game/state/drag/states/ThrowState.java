package app.game.state.drag.states;

/**
 * Another seat is acting; the hand cannot be dragged.
 */
public class ThrowState extends DragState {
}
