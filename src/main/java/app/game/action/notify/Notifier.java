package app.game.action.notify;

import app.game.action.Action;

/**
 * Interface for notifying other clients on certain events
 * or game actions made by a given player.
 *
 */
public interface Notifier<H extends Action> {
    void notify(H action);
    Class<H> getActionClass();
}
