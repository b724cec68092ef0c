/*
 * Unchecked exception whose message reports the given pile index as empty.
 */
package app.game.exception;

public class EmptyPileException extends RuntimeException {
    public EmptyPileException(int pileIndex) {
        super("the pile " + pileIndex + " is empty !");
    }
}
