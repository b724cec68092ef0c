package app.anim;

/**
 * Something the layouts move with tweens (a table card).
 */
public interface Animatable {
}
