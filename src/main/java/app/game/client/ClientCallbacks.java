/*
 * Groups the listener interface through which decoded game events are delivered.
 */
package app.game.client;

import cardgame.engine.event.GameEvent;

public interface ClientCallbacks {
    interface MessageListener {
        void onMessage(GameEvent event);
    }
}
