package app.game.state.drag.states;

import app.util.pool.Poolable;

/**
 * What the human may do with the hand cards at the moment; GameState holds the current one.
 */
public abstract class DragState implements Poolable {

    public enum Phase {IDLE, ANIMATING_BACK, ANIMATING_TO_TARGET}

    public Phase phase = Phase.IDLE;

    public Phase phase() {
        return phase;
    }

    public String describe() {
        return getClass().getSimpleName();
    }

    /**
     * Subclasses that add fields must clear them and call super, or pooled states carry old
     * values.
     */
    @Override
    public void reset() {
        phase = Phase.IDLE;
    }
}
