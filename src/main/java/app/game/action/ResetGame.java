package app.game.action;

/**
 * Resets the game by clearing out the players, card piles, queue and stack.
 */
public class ResetGame extends BaseAction{

    @Override
    public void execute() {
        game.players.clear();

        game.actionQueue.clear();
        game.actionStack.clear();

        game.piles.clear();
        game.trumpSuit = null;
    }
}
