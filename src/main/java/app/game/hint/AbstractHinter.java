package app.game.hint;

import cardgame.engine.CardGame;
import app.fenlelia.game.model.table.player.info.PlayerInfo;

/**
 * Shared state for hinters: the hinted player's pile index, game and profile.
 */
public abstract class AbstractHinter implements Hinter {

    public int seat;
    public final CardGame game;
    public int pileIndex;
    public final PlayerInfo info;

    public AbstractHinter(int seat, CardGame game, int pileIndex, PlayerInfo info){
        this.seat = seat;
        this.game = game;
        this.pileIndex = pileIndex;
        this.info = info;
    }
}
