package app.game.action;

/**
 * Operation which does nothing.
 */
public class NoOpAction extends BaseAction{
    /**
     * Intentionally empty; it stands in where an action is needed.
     */
    @Override
    public void execute() {

    }
}
