package app.game.exception;

/**
 * Thrown when no pile with the given index exists in the session.
 */
public class PileNotFoundException extends RuntimeException {

    public PileNotFoundException(int pileIndex) {
        super("Pile with index : " + pileIndex + " is not found in the game session");
    }
}
