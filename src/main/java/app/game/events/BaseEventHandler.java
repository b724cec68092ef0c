package app.game.events;

import cardgame.engine.event.GameEvent;

/**
 * Base class for handlers of a specific type of {@code GameEvent}, as given by the generic type parameter {@code T}.
 */
public abstract class BaseEventHandler<T extends GameEvent> implements EventHandler<T> {

}
