package app.game.protocol;

/**
 * The part every message shares: its type, read first to pick the class of the whole message.
 */
public class MessageHeader {
    /**
     * No default; type() returns it as set, or null if it was never set.
     */
    public String type;

    public String type() {
        return type;
    }
}
