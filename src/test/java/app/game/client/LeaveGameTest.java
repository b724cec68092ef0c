/*
 * Checks that leaving a running table stops both the game thread and the connection's receive
 * thread, empties the shared registries, and lets a second game start with new channel queues. A
 * game is started from the menu with two players, and the test keeps its ChannelQueues instance
 * and GameSession.thread. It then puts a GameConnection and a GameActionSender into
 * ComponentRegistry, connects twice and waits for a first message. The renderer's scene is made to
 * exit and one frame is drawn before both threads are joined and the registries checked. A
 * three-player game is then started and its first queued message is read back.
 */
package app.game.client;

import static org.junit.Assert.*;

import animation.Sprite;
import animation.SpriteManager;
import app.game.presenter.GameActionSender;
import app.gl.GlActivity;
import app.registry.ComponentRegistry;
import app.transport.queue.ChannelQueues;
import app.transport.queue.ServerQueueChannel;
import app.util.pool.ObjectPool;
import cardgame.engine.event.message.GameSetupMessage;
import com.google.gson.Gson;
import com.lantafen.game.activities.GameActivity;
import com.lantafen.game.activities.MainMenuActivity;
import core.runtime.game.session.GameSession;
import scene.SceneBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Leaving the table ends the game and receive threads; the next game starts clean. */
@RunWith(RobolectricTestRunner.class)
public class LeaveGameTest {

    @Test(timeout = 60000)
    public void leavingEndsTheGameThreadsAndNextGameStartsClean() throws Exception {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        MainMenuActivity.startGame(menu, new GameActivity.GameParams("me", "avatar_3.png", 2, 0));
        // Kept so assertNotSame further down can show that the second game replaced the queues by
        // identity rather than reusing them.
        ChannelQueues firstQueues = ChannelQueues.instance;
        // Read right after startGame, so the join below waits on this game's thread even though
        // GameSession.thread is reassigned by the second startGame.
        Thread game = GameSession.thread;

        // the table's side: GL host, connection, sender; the client receives the deal
        GlActivity table = Robolectric.buildActivity(GlActivity.class).setup().get();
        GameConnection connection = new GameConnection();
        ComponentRegistry.components.put(GameConnection.class, connection);
        GameClient client = new GameClient();
        ComponentRegistry.components.put(GameActionSender.class, new GameActionSender(client));
        client.connect();
        // Captured between the two connect calls, so assertSame can show that the second call left
        // the same receiver in place.
        Thread receiver = connection.receiver;
        // at once again, before the receiver has run: no second receiver
        client.connect();
        assertSame(receiver, connection.receiver);
        while (connection.nextMessage() == null) Thread.sleep(20);
        // A sprite still animating, with 0.6 s left, so the empty sprite list asserted after
        // teardown cannot come from it simply running out over one frame.
        Sprite inFlight = new Sprite();
        inFlight.active = true;
        inFlight.timeLeft = 0.6f;
        SpriteManager.instance.sprites.add(inFlight);

        // leave: the scene exits and the next frame tears down
        table.renderer.scene = new SceneBase(table.renderer) {
            // The four hooks are empty so that the frame after exit does no drawing or layout of
            // its own.
            @Override public void beforeDraw() {}
            @Override public void afterDraw() {}
            @Override public void layoutNodes() {}
            @Override public void updateProjection() {}
        };
        table.renderer.scene.exit();
        table.onDrawFrame(null);

        // Each join waits at most 5 s; isAlive then turns a thread that never stops into a failed
        // assertion instead of a hung test.
        game.join(5000);
        receiver.join(5000);
        assertFalse(game.isAlive());
        assertFalse(receiver.isAlive());
        assertTrue(table.isFinishing());
        assertTrue(ComponentRegistry.components.isEmpty());
        assertTrue(ObjectPool.instance.pools.isEmpty());
        assertTrue(SpriteManager.instance.sprites.isEmpty());

        // a second game: fresh queues whose first message is its own setup
        MainMenuActivity.startGame(menu, new GameActivity.GameParams("me", "avatar_3.png", 3, 0));
        assertNotSame(firstQueues, ChannelQueues.instance);
        // A new ServerQueueChannel over the new queues reads the first message, which must parse
        // as a GameSetupMessage carrying the three players just requested.
        String first = new ServerQueueChannel(ChannelQueues.instance).receive();
        assertEquals(3, new Gson().fromJson(first, GameSetupMessage.class).getPayload().getPlayerCount());
        // Interrupted and joined so the second game's thread does not outlive the test.
        GameSession.thread.interrupt();
        GameSession.thread.join(5000);
        assertFalse(GameSession.thread.isAlive());
    }
}
