/*
 * Plays one game from the menu under Robolectric and checks how it ends. start() picks two
 * players, presses Start, builds GameActivity from the intent the menu fired, and draws frames
 * until six cards are dealt. gameOver() stops the server's session thread, pushes a serialized
 * GameOverMessage into the client queue and draws frames until a dialog shows. ok() and
 * assertLeft() check that the activity finishes, both threads end and ComponentRegistry is
 * emptied, then bring the menu back. The helpers share the menu, game and receiver fields, so
 * start() must run before the others.
 */
package com.lantafen.game.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.fenlelia.game.JokeBank;
import app.fenlelia.view.BoardModel;
import app.game.client.GameConnection;
import app.game.net.protocol.model.PlayerInfo;
import app.game.state.GameState;
import app.registry.ComponentRegistry;
import app.transport.queue.ChannelQueues;
import app.transport.queue.ClientQueueChannel;
import cardgame.engine.event.message.GameOverMessage;
import core.runtime.game.session.GameSession;
import mkisly.card.game.fenlelia.R;
import ui.dialog.ReviewDialog;

/** The end of a game, from the menu's Start: the result, its dialog, and the way back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    /**
     * Same preferences file the app writes the game history to, read here to check each result.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    /**
     * Built once and kept, so a second start() in the same test reuses the menu that assertLeft()
     * restarted.
     */
    ActivityController<MainMenuActivity> menu;
    GameActivity game;
    /**
     * Taken while GameConnection is still registered, because assertLeft() expects the registry to
     * be empty by the time it joins this thread.
     */
    Thread receiver;

    /** Starts a two-player game from the menu and draws frames until the hands are dealt. */
    void start() throws InterruptedException {
        // With 0, Start launches the game at once; MainMenuActivityTest shows that a count of 2
        // puts a joke dialog first.
        JokeBank.startCount = 0;
        if (menu == null) menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        menu.get().findViewById(R.id.radioButtonTwoPlayers).performClick();
        menu.get().findViewById(R.id.btnStart).performClick();
        // Robolectric records the launch but does not start the activity, so the test builds it
        // from this intent.
        Intent intent = shadowOf(menu.get()).getNextStartedActivity();
        // The menu goes to the background as it would on a device, which lets assertLeft() call
        // restart() on it later.
        menu.pause().stop();
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // No GL surface exists under Robolectric, so the renderer callbacks are called by hand
        // with nulls and a 1080x1920 size before any frame is drawn.
        game.onSurfaceCreated(null, null);
        game.onSurfaceChanged(null, 1080, 1920);
        // Six cards in the hand marks the end of the deal.
        frames(() -> ComponentRegistry.getComponent(BoardModel.class).hand.readonlyCards.size() == 6);
        receiver = ComponentRegistry.getComponent(GameConnection.class).receiver;
    }

    /** Draws frames, the UI thread's clock running along, until the condition holds. */
    void frames(BooleanSupplier done) throws InterruptedException {
        // The 20-second deadline is on the wall clock, so the background game threads get real
        // time to act.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            game.onDrawFrame(null);
            // Moves the main looper's clock forward 5 ms so tasks posted to the UI thread run. The
            // real sleep below gives the session and receiver threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
    }

    /** The server's last message through its seat's channel, naming the loser as StateNotifier does; its own thread is stopped first. */
    Dialog gameOver(int loser) throws InterruptedException {
        // The session thread is stopped first so nothing it sends can arrive after the game-over
        // message; join waits at most 5 s.
        GameSession.thread.interrupt();
        GameSession.thread.join(5000);
        new ClientQueueChannel(ChannelQueues.instance).send(new GameOverMessage(new PlayerInfo(loser, loser, null)).serialize());
        frames(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** OK on the dialog; the next frame leaves the table. */
    void ok(Dialog dialog) throws InterruptedException {
        // OK is pressed with a raw ACTION_UP at (0,0) instead of performClick.
        dialog.findViewById(R.id.dialogButtonOK).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertFalse(dialog.isShowing());
        // The dialog closes at once, but the table is left only on the next frame, so one frame is
        // drawn before checking.
        game.onDrawFrame(null);
        assertLeft();
    }

    /**
     * Each join waits at most 5 s, so a thread that still runs fails the isAlive checks. The 1 s
     * looper advance lets tasks the menu posts on resume run, such as the rating dialog that
     * ReviewDialogTest sees a second later.
     */
    void assertLeft() throws InterruptedException {
        assertTrue(game.isFinishing());
        GameSession.thread.join(5000);
        receiver.join(5000);
        assertFalse(GameSession.thread.isAlive());
        assertFalse(receiver.isAlive());
        assertTrue(ComponentRegistry.components.isEmpty());
        menu.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The 60 s limit bounds the whole run, including frames()' 20 s deadline for each wait.
     */
    @Test(timeout = 60000)
    public void lostGameShowsTheLostDialogStoresTheResultAndOkReturnsToTheMenu() throws Exception {
        start();
        // The loser is the bottom seat, the local player, so the lost dialog shows.
        Dialog dialog = gameOver(GameState.getInstance().getSeat(GameState.Seat.BOTTOM_PLAYER));
        assertEquals(game.getString(R.string.term_message_game_over), text(dialog, R.id.title));
        assertEquals(game.getString(R.string.term_message_lost) + "\n", text(dialog, R.id.message));
        // A loss is stored as "-1"; the won test expects "1".
        assertEquals("-1", prefs.getString("GamesHistoryFixed", ""));
        // Back is ignored by this dialog; only OK closes it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        ok(dialog);
        // After a loss no other dialog follows, so the game-over dialog is still the latest one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test(timeout = 60000)
    public void wonGameShowsTheWinDialogAndTheMenuThenOffersRating() throws Exception {
        // ReviewDialogTest shows the prompt with a stored count of 3 and none with 2.
        prefs.edit().putInt("LounchingCount", 3).commit();
        start();
        Dialog dialog = gameOver(GameState.getInstance().getSeat(GameState.Seat.TOP_LEFT_PLAYER));
        assertEquals(game.getString(R.string.term_message_congrats), text(dialog, R.id.title));
        assertEquals(game.getString(R.string.term_message_won) + "\n", text(dialog, R.id.message));
        assertEquals("1", prefs.getString("GamesHistoryFixed", ""));
        ok(dialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReviewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test(timeout = 60000)
    public void backLeavesTheTableAndTheMenuStartsANewGame() throws Exception {
        start();
        // Back leaves the table on the next frame, without any game-over dialog.
        game.onBackPressed();
        game.onDrawFrame(null);
        assertLeft();
        // An abandoned game stores no result.
        assertEquals("", prefs.getString("GamesHistoryFixed", ""));
        start();
        // Ends the second game's server thread.
        GameSession.thread.interrupt();
        GameSession.thread.join(5000);
    }
}
