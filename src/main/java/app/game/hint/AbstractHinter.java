package app.game.hint;

import cardgame.engine.CardGame;
import app.fenlelia.game.model.table.player.info.PlayerInfo;

/**
 * Shared state for hinters: the hinted player's pile index, game and server.
 */
public abstract class AbstractHinter implements Hinter {

    public int seat;
    public final CardGame game;
    public int pileIndex;
    public final PlayerInfo server;

    public AbstractHinter(int seat, CardGame game, int pileIndex, PlayerInfo server){
        this.seat = seat;
        this.game = game;
        this.pileIndex = pileIndex;
        this.server = server;
    }
}
