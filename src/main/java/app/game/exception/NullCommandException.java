/*
 * Unchecked exception with a fixed message reporting that a command is null.
 */
package app.game.exception;

public class NullCommandException extends RuntimeException {
    public NullCommandException() {
        super("The command is null !");
    }
}
