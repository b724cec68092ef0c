package logic.game.round.order;

import app.util.GameUtils;
import cardgame.engine.CardGame;

public class RoundOrder {
    /**
     * The number of players still holding cards: 1 means that one has lost, 0 a draw, more that
     * the game goes on.
     */
    public static int decideOrder(CardGame game) {
        // Only the count is returned, not which player still holds cards.
        return GameUtils.countActivePlayers(game);
    }
}
