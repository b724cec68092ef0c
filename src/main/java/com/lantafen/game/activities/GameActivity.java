package com.lantafen.game.activities;

import android.os.Bundle;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.fenlelia.table.TableScreen;
import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardViewFactory;
import app.fenlelia.view.HighlightManager;
import app.fenlelia.view.LayoutConfig;
import app.fenlelia.view.PileViewRegistry;
import app.game.client.ClientCallbacks;
import app.game.client.GameClient;
import app.game.client.GameConnection;
import app.game.client.pipeline.MessagePipeline;
import app.game.events.EventRouter;
import app.game.presenter.GameActionSender;
import app.game.state.GameState;
import app.gl.GlActivity;
import app.registry.ComponentRegistry;
import app.render.PropertyAccessor;
import app.ui.input.TableInputController;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import cardgame.client.app.components.DragHolder;
import engine.android.core.assets.EntityService;
import engine.android.core.assets.atlas.TextureAtlas;
import game.drag.handlers.DragStateRouter;
import node.AbstractNode;
import node.ButtonNode;
import node.SpriteNode;
import renderer.SceneRenderer;
import scene.SceneBase;
import ui.dialog.SkinManager;

/**
 * The game table: connects to the game server named in the intent and shows it on the GL surface.
 */
public class GameActivity extends GlActivity {
    public static final String EXTRA_CONNECTOR_CLASS_KEY = "EXTRA_CONNECTOR_CLASS_KEY";

    /** The human player and the number of players of a new game. */
    public static class GameParams {
        public String name;
        public String avatar;
        public int playerCount;

        public GameParams(String name, String avatar, int playerCount, int unused) {
            this.name = name;
            this.avatar = avatar;
            this.playerCount = playerCount;
        }
    }

    public ClientCallbacks client;
    public TableScene scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            client = (ClientCallbacks) ((Class<?>) getIntent().getSerializableExtra(EXTRA_CONNECTOR_CLASS_KEY)).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the table once, on the GL thread where its textures are uploaded, and connects.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        if (scene != null) return;
        EntityService entities = ComponentRegistry.getComponent(EntityService.class);
        SkinManager.SkinAtlas skin = SkinManager.currentAtlas();
        TextureAtlas ui = entities.loadAtlas(skin.uiAtlas);
        TextureAtlas avatars = entities.loadAtlas(skin.avatarsAtlas);
        TextureAtlas background = entities.loadAtlas(skin.bgAtlas);
        TextureAtlas cards = entities.loadAtlas(skin.cardsAtlas);
        entities.loadFont("pelmeshka");

        TweenManager tweenManager = new TweenManager();
        Tween.registerAccessor(AbstractNode.class, new PropertyAccessor());
        scene = new TableScene(renderer, (GameClient) client, tweenManager);
        renderer.scene = scene;

        ComponentRegistry.components.put(LayoutConfig.class, new LayoutConfig());
        ComponentRegistry.components.put(GameConnection.class, new GameConnection());
        ComponentRegistry.components.put(GameActionSender.class, new GameActionSender(client));
        ComponentRegistry.components.put(GameState.class, new GameState());
        BoardModel board = new BoardModel();
        ComponentRegistry.components.put(BoardModel.class, board);
        ComponentRegistry.components.put(CardViewFactory.class, new CardViewFactory(cards, scene));
        ComponentRegistry.components.put(PileViewRegistry.class, new PileViewRegistry(tweenManager));
        ComponentRegistry.components.put(DragHolder.class, new DragHolder());
        ComponentRegistry.components.put(HighlightManager.class, new HighlightManager());

        TableScreen table = new TableScreen(tweenManager);
        table.activity = this;
        table.atlasPack = ui;
        table.avatarAtlas = avatars;
        table.continueAction = new ButtonNode.ClickListener() {
            @Override
            public void onClick() {
                scene.exit();
            }
        };
        table.nodeFactory.loadSprites(ui, avatars, background, cards);
        AbstractNode panel = (AbstractNode) table.getNode(0).children.get(0);
        table.bottomPlayerSprite = (SpriteNode) panel.children.get(0);
        table.button = table.nodeFactory.createTakeButton(ui);
        table.secondButton = table.nodeFactory.createDoneButton(ui);
        ComponentRegistry.components.put(TableScreen.class, table);
        scene.table = table;
        for (AbstractNode node : table.nodes.values()) {
            scene.addNode(node);
        }

        ((MessagePipeline) ((GameClient) client).messageHandler).listener = new EventRouter();
        scene.input = new TableInputController(new DragStateRouter(), board.hand);
        scene.input.register();
        ((GameClient) client).connect();
    }

    /**
     * Back leaves the table the way the game-over dialog's OK does.
     */
    @Override
    public void onBackPressed() {
        scene.table.continueAction.onClick();
    }

    /**
     * The table's scene: each frame runs the client's messages and the tweens; a new surface size
     * lays the table out again.
     */
    public static class TableScene extends SceneBase {
        public final GameClient client;
        public final TweenManager tweenManager;
        public TableScreen table;
        public TableInputController input;

        public TableScene(SceneRenderer renderer, GameClient client, TweenManager tweenManager) {
            super(renderer);
            this.client = client;
            this.tweenManager = tweenManager;
        }

        @Override
        public void update(float elapsed) {
            client.update(elapsed);
            tweenManager.update(elapsed);
            super.update(elapsed);
        }

        @Override
        public void beforeDraw() {
        }

        @Override
        public void afterDraw() {
        }

        @Override
        public void updateProjection() {
        }

        /**
         * Sizes the nodes to the surface, then places them: the human's stump on the left above the hand,
         * the others along the top, names under the stumps, speech bubbles beside them, the stock on
         * the left.
         */
        @Override
        public void layoutNodes() {
            float w = renderer.viewport.x;
            float h = renderer.viewport.y;
            ComponentRegistry.getComponent(LayoutConfig.class).setSize(w, h);
            CardViewFactory factory = ComponentRegistry.getComponent(CardViewFactory.class);
            factory.cardWidth = Math.min(w, h * 0.7f) * 0.17f;
            factory.cardHeight = factory.cardWidth * 68 / 48;
            input.cursor.x = w;
            input.cursor.y = h;
            input.activeState.setAnchor(w, h);

            table.resizeNodes(renderer.viewport);
            AbstractNode background = table.getNode(26);
            background.onTouchUp(w, h);
            background.onTouchDown(0, 0);
            place(15, (w - table.getNode(15).size.x) / 2, (h - table.getNode(15).size.y) / 2);
            place(19, 0, 0);
            place(14, 0, h - table.getNode(14).size.y);

            AbstractNode stump = table.getNode(0);
            float sw = stump.size.x, sh = stump.size.y;
            place(0, 0.02f * w, h - sh - 2 * factory.cardHeight);
            place(2, 0.02f * w, 0.02f * h);
            place(1, w - sw - 0.02f * w, 0.02f * h);
            place(41, (w - sw) / 2, 0.02f * h);
            placeName(27, 29, table.getNode(2));
            placeName(28, 30, table.getNode(1));
            placeName(44, 45, table.getNode(41));

            placeBubble(20, 23, table.getNode(0), -1);
            placeBubble(22, 25, table.getNode(2), 1);
            placeBubble(21, 24, table.getNode(1), 1);
            placeBubble(42, 43, table.getNode(41), 1);

            AbstractNode badge = table.getNode(13);
            place(13, 0.05f * w, (h - factory.cardHeight) / 2);
            table.getNode(6).onTouchDown(badge.position.x, badge.position.y + factory.cardHeight * 0.8f);
            place(10, (w - table.getNode(10).size.x) / 2, (h - table.getNode(10).size.y) / 2);
            place(11, (w - table.getNode(11).size.x) / 2, (h - table.getNode(11).size.y) / 2);
            table.getNode(10).setOpacity(0);
            table.getNode(11).setOpacity(0);
            table.getNode(12).setOpacity(0);
        }

        public void place(int id, float x, float y) {
            table.getNode(id).onTouchDown(x, y);
        }

        public void placeName(int plate, int label, AbstractNode stump) {
            AbstractNode name = table.getNode(plate);
            name.onTouchDown(stump.position.x + (stump.size.x - name.size.x) / 2, stump.position.y + stump.size.y);
            table.layoutHelper.layoutPair(name, table.getNode(label));
        }

        /**
         * Puts a bubble beside the stump, above it (up = -1) or below it (up = 1), hidden until it speaks.
         */
        public void placeBubble(int bubbleId, int labelId, AbstractNode stump, int up) {
            AbstractNode bubble = table.getNode(bubbleId);
            float x = Math.min(stump.position.x + stump.size.x * 0.6f, renderer.viewport.x - bubble.size.x);
            float y = up < 0 ? stump.position.y - bubble.size.y : stump.position.y + stump.size.y * 1.3f;
            bubble.onTouchDown(x, y);
            bubble.setOpacity(0);
            table.layoutHelper.layoutPair(bubble, table.getNode(labelId));
            table.getNode(labelId).setOpacity(0);
        }
    }
}
