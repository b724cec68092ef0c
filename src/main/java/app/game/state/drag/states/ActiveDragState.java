package app.game.state.drag.states;

/**
 * A state in which hand cards can be dragged; lifted while one is held, progress 0..1 by its height.
 */
public abstract class ActiveDragState extends DragState {
    public boolean lifted;
    public float progress = 1;

    public float progress() {
        return progress;
    }

    /**
     * Back to not lifted and progress 1, the values a new instance starts with.
     */
    @Override
    public void reset() {
        super.reset();
        lifted = false;
        progress = 1;
    }
}
