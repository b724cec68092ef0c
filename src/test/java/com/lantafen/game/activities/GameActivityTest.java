package com.lantafen.game.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fenlelia.game.JokeBank;
import app.fenlelia.table.TableScreen;
import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardView;
import app.fenlelia.view.CardViewFactory;
import app.game.state.GameState;
import app.util.geometry.Region;
import cardgame.model.Card;
import node.AbstractNode;
import node.SpriteNode;
import node.TextNode;
import app.registry.ComponentRegistry;
import mkisly.card.game.fenlelia.R;

/** The game screen's jobs, each run from the menu's Start with the renderer called as the host would. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    GameActivity game;

    void open(int playersButton) {
        JokeBank.startCount = 0;
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(playersButton).performClick();
        menu.findViewById(R.id.btnStart).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        game.onSurfaceCreated(null, null);
        game.onSurfaceChanged(null, 1080, 1920);
    }

    /** Draws frames until the condition holds. */
    void frames(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            game.onDrawFrame(null);
            Thread.sleep(5);
        }
    }

    static BoardModel board() {
        return ComponentRegistry.getComponent(BoardModel.class);
    }

    @Test(timeout = 60000)
    public void tableOpensWithSeatsTrumpStockAndDealtHands() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        frames(() -> board().hand.readonlyCards.size() == 6 && board().topLeftSeat.readonlyCards.size() == 6);
        settle();
        TableScreen table = ComponentRegistry.getComponent(TableScreen.class);
        assertEquals("Ivan", ((TextNode) table.getNode(29)).text);
        assertSame(table.avatarAtlas.getTexture("avatar_2.png"), ((SpriteNode) ((AbstractNode) table.getNode(2).children.get(0)).children.get(0)).texture);
        assertSame(table.avatarAtlas.getTexture("avatar_unknown.png"), table.bottomPlayerSprite.texture);
        Card trump = ComponentRegistry.getComponent(GameState.class).trumpCard;
        assertSame(table.atlasPack.getTexture("trump_marker_" + trump.suit + ".png"), ((SpriteNode) table.getNode(6)).texture);
        assertEquals(24, board().trumpPile.readonlyCards.size());
        assertEquals(1f, table.getNode(13).opacity, 0);
        CardViewFactory views = ComponentRegistry.getComponent(CardViewFactory.class);
        for (Card card : board().hand.readonlyCards) {
            CardView view = views.create(card);
            assertSame(view.face, view.texture);
            assertInside(view);
        }
        for (Card card : board().topLeftSeat.readonlyCards) {
            CardView view = views.create(card);
            assertSame(view.back, view.texture);
            assertInside(view);
        }
    }

    /** Lets running tweens finish. */
    void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 800;
        frames(() -> System.currentTimeMillis() > end);
    }

    static void assertInside(AbstractNode node) {
        Region bounds = node.getBounds();
        assertTrue(node + " " + bounds.start + " " + bounds.end, bounds.start.x >= -1 && bounds.start.y >= -1 && bounds.end.x <= 1081 && bounds.end.y <= 1921);
    }
}
