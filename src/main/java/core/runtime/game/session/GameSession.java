package core.runtime.game.session;

/**
 * The thread running the current game's server side.
 */
public class GameSession {
    /**
     * Static, so the process holds one current session thread at a time.
     */
    public static Thread thread;
}
