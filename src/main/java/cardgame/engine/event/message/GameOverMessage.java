package cardgame.engine.event.message;

import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.GameEvent;

/**
 * The game is over: the losing player, or seat -1 for a draw.
 */
public class GameOverMessage extends GameEvent<GameOverMessage.Data> {

    public GameOverMessage(PlayerInfo loser) {
        super("gameOver", new Data(loser));
    }

    public static class Data {
        /**
         * A draw is sent as seat -1 in this PlayerInfo, so check the seat before treating it as a
         * loser.
         */
        public PlayerInfo loser;

        public Data(PlayerInfo loser) {
            this.loser = loser;
        }

        /** The player the result is about, which is the loser. */
        public PlayerInfo getLoser() {
            return loser;
        }
    }
}
