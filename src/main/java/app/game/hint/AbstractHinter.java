package app.game.hint;

import cardgame.engine.CardGame;
import cardgame.remote.event.dto.Server;

/**
 * Shared state for hinters: the hinted player's pile index, game and server.
 */
public abstract class AbstractHinter implements Hinter {

    public int priority;
    public final CardGame game;
    public int pileIndex;
    public final Server server;

    public AbstractHinter(int priority, CardGame game, int pileIndex, Server server){
        this.priority = priority;
        this.game = game;
        this.pileIndex = pileIndex;
        this.server = server;
    }
}
