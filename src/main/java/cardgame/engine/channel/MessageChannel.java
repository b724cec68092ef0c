package cardgame.engine.channel;

/**
 * One end of a link between the game server and a client; messages are JSON strings.
 */
public interface MessageChannel {
    /**
     * Sends one message; the strings are JSON, as GameEvent.toJson produces.
     */
    void send(String msg);

    /** Blocks until a message arrives. */
    String receive();

    void disconnect();
}
