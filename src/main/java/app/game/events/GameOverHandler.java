package app.game.events;

import app.ads2.AppState;
import app.ads2.AdTimer;
import app.fenlelia.table.DelayedDialogListener;
import app.fenlelia.table.TableScreen;
import app.game.state.GameState;
import app.registry.ComponentRegistry;
import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.GameOverMessage;
import ui.dialog.GameSettings;

import static app.game.state.GameState.Seat.BOTTOM_PLAYER;

/**
 * Records the game's result, marks the game over and shows the end dialog.
 */
public class GameOverHandler extends BaseEventHandler {
    public final GameState gameState;

    public GameOverHandler(GameState gameState) {
        this.gameState = gameState;
    }

    /**
     * The event must be a GameOverMessage.
     */
    @Override
    public void handle(GameEvent event) {
        // Any other event type throws ClassCastException here.
        GameOverMessage gameOverMessage = (GameOverMessage) event;
        // This local shadows the field: gameOver is set on this instance, while the field is used
        // only to look up the human's seat.
        GameState gameState = GameState.getInstance();

        int humanPlayerSeat = this.gameState.getSeat(BOTTOM_PLAYER);
        int loserSeat = gameOverMessage.getPayload().getLoser().getSeat();

        // Loser seat -1 records result 0; another seat's loss records 1, and the human's loss
        // records -1.
        if (loserSeat == -1) {
            // Settings may be null, in which case no result is recorded.
            GameSettings settings = (GameSettings) AppState.settings;
            if (settings != null) {
                settings.addGameResult(0);
            }
        } else {
            boolean isHumanPlayerSeat = humanPlayerSeat == loserSeat;

            if (!isHumanPlayerSeat) {
                GameSettings settings = (GameSettings) AppState.settings;
                if (settings != null) {
                    settings.addGameResult(1);
                }
            } else {
                GameSettings settings = (GameSettings) AppState.settings;
                if (settings != null) {
                    settings.addGameResult(-1);
                }

                // On the human's loss the dialog is posted 300 ms later and the handler returns
                // early, skipping showWinDialog.
                gameState.gameOver = true;

                TableScreen tableScreen = ComponentRegistry.getComponent(TableScreen.class);
                // The lose dialog waits on AdTimer with the table's activity, not on the handler.
                AdTimer.start(tableScreen.activity, 300L, new DelayedDialogListener(tableScreen));
                return;
            }
        }

        // Reached for a draw or another seat's loss: the win dialog is shown at once.
        gameState.gameOver = true;
        TableScreen tableScreen = ComponentRegistry.getComponent(TableScreen.class);
        tableScreen.showWinDialog();
    }
}
