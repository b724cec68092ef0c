/*
 * Static checks on a CardGame: whether an index names one of its piles, and how many players still
 * have cards in their piles.
 */
package app.util;

import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import cardgame.engine.CardGame;

public class GameUtils {
    public static boolean isValidPileIndex(int index, CardGame game) {
        return index >= 0 && index < game.piles.size();
    }

    /** Players still holding cards. */
    public static int countActivePlayers(CardGame game) {
        int count = 0;
        for (Hinter player : game.players) {
            // Each player is cast to AbstractHinter to read its pileIndex, and a player whose pile
            // is empty is not counted.
            if (!game.piles.get(((AbstractHinter) player).pileIndex).cards.isEmpty()) {
                count++;
            }
        }
        return count;
    }
}
