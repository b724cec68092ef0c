package app.game.events;

import cardgame.engine.event.GameEvent;

/**
 * Responsible for handling the processing of a specific event.
 *
 * @param <T> The type of event this handler can process.
 */
public interface EventHandler<T extends GameEvent> {
    /**
     * Called with an event of the type this handler was registered for.
     */
    void handle(T event);
}
