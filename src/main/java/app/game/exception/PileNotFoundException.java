package app.game.exception;

/**
 * Thrown when no pile with the given tag exists in the session.
 */
public class PileNotFoundException extends RuntimeException {

    public PileNotFoundException(int tag) {
        super("Pile with index : " + tag + " is not found in the game session");
    }
}
