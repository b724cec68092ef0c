package app.fenlelia.game;

import app.fenlelia.game.model.table.seat.PlayerSeat;
import app.game.action.Action;
import app.game.action.SetupGameAction;
import cardgame.engine.CardGame;

import java.util.concurrent.CancellationException;

/**
 * Plays one game on the calling thread: sets it up with the seats, then runs the queued turns
 * until none is left, which happens once the game is over. An interrupt (the table was left) ends
 * it early.
 */
public class GameTaskRunner implements Runnable {
    public final PlayerSeat[] players;

    public GameTaskRunner(PlayerSeat[] players) {
        this.players = players;
    }

    @Override
    public void run() {
        CardGame game = new CardGame();
        // The player count is taken from the seat array, so each seat counts as one player.
        game.rules = new Fenlelia.Rules(players.length);
        SetupGameAction setup = new SetupGameAction();
        setup.players = players;
        try {
            game.runAction(setup);
            // The queue is polled again before each action, so actions queued while earlier ones
            // run are played too; an empty queue ends the game.
            for (Action action; (action = game.actionQueue.poll()) != null; ) {
                game.runAction(action);
            }
        } catch (CancellationException e) {
            // interrupted while waiting for a player: the game ends here
        }
    }
}
