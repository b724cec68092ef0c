package app.game.exception;

/**
 * Thrown when a pile that must hold cards has none.
 */
public class EmptyPileException extends RuntimeException {
    public EmptyPileException(int tag) {
        super("the pile " + tag + " is empty !");
    }
}
