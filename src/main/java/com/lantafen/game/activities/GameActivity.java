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
import app.ui.render.layout.flow.BadgeLayout;
import app.ads2.AppState;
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
import ui.dialog.GameSettings;
import ui.dialog.SkinManager;

import static app.fenlelia.table.TableScreen.*;

/**
 * The game table: connects to the game server named in the intent and shows it on the GL surface.
 */
public class GameActivity extends GlActivity {
    /**
     * The extra holds a Class, instantiated in onCreate through its no-argument constructor.
     */
    public static final String EXTRA_CONNECTOR_CLASS_KEY = "EXTRA_CONNECTOR_CLASS_KEY";

    /** The human player and the number of players of a new game. */
    public static class GameParams {
        public String name;
        public String avatar;
        public int playerCount;

        /**
         * The last argument is not stored.
         */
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
            // The extra must name a class that is both ClientCallbacks and, for the casts below,
            // GameClient. A missing extra throws NullPointerException. Reflection failures are
            // rethrown unchecked, so the activity does not start.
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
        // A later surface keeps the scene and its registrations; per EntityService,
        // SceneRenderer.resize uploads the pages again.
        if (scene != null) return;
        EntityService entities = ComponentRegistry.getComponent(EntityService.class);
        SkinManager.SkinAtlas skin = SkinManager.currentAtlas();
        // The atlases load before the table is built, because loadSprites and the button factories
        // take them.
        TextureAtlas ui = entities.loadAtlas(skin.uiAtlas);
        TextureAtlas avatars = entities.loadAtlas(skin.avatarsAtlas);
        TextureAtlas background = entities.loadAtlas(skin.bgAtlas);
        TextureAtlas cards = entities.loadAtlas(skin.cardsAtlas);
        entities.loadFont("pelmeshka");

        TweenManager tweenManager = new TweenManager();
        // Registered before the scene exists, so any node tween finds its accessor.
        Tween.registerAccessor(AbstractNode.class, new PropertyAccessor());
        scene = new TableScene(renderer, (GameClient) client, tweenManager);
        renderer.scene = scene;

        // Everything is in the registry before connect(); layoutNodes and stock() look up
        // LayoutConfig, CardViewFactory, GameState, BoardModel and PileViewRegistry.
        ComponentRegistry.components.put(LayoutConfig.class, new LayoutConfig());
        ComponentRegistry.components.put(GameConnection.class, new GameConnection());
        ComponentRegistry.components.put(GameActionSender.class, new GameActionSender(client));
        GameState gameState = new GameState();
        // The table is laid out for the game's players before the server's deal names them.
        gameState.playerCount = ((GameSettings) AppState.settings).prefs.getInt("PlayersCountKey", 2);
        ComponentRegistry.components.put(GameState.class, gameState);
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
        // This relies on the stump node's first child holding the bottom player's sprite as its
        // own first child.
        AbstractNode panel = (AbstractNode) table.getNode(NODE_FLAG_STUMP).children.get(0);
        table.bottomPlayerSprite = (SpriteNode) panel.children.get(0);
        table.button = table.nodeFactory.createTakeButton(ui);
        table.secondButton = table.nodeFactory.createDoneButton(ui);
        ComponentRegistry.components.put(TableScreen.class, table);
        scene.table = table;
        // The background, glade and roof go under the trump marker and the cards, whatever their
        // slot; names and speech over their plates and the fence, keeping their centre when their
        // text changes.
        for (int id : new int[]{26, 15, 19}) table.getNode(id).setSortingLayer(-100);
        for (int id : TableScene.OVER_PLATES) table.getNode(id).setSortingLayer(501);
        for (int id : new int[]{29, 30, 45}) table.getNode(id).setAnchorPoint(0.5f, 0);
        for (int id : new int[]{23, 24, 25, 43}) table.getNode(id).setAnchorPoint(0.5f, 0.5f);
        // DRAW_ORDER nodes are added first, then OVER_PLATES, so within a layer the plates come
        // before their labels.
        for (int id : TableScene.DRAW_ORDER) scene.addNode(table.getNode(id));
        for (int id : TableScene.OVER_PLATES) scene.addNode(table.getNode(id));

        ((MessagePipeline) ((GameClient) client).messageHandler).listener = new EventRouter();
        // scene.input must exist before layoutNodes runs, which reads its cursor and activeState.
        scene.input = new TableInputController(new DragStateRouter(), board.hand);
        scene.input.register();
        ((GameClient) client).connect();
    }

    /**
     * Back leaves the table the way the game-over dialog's OK does.
     */
    @Override
    public void onBackPressed() {
        // This runs continueAction, which calls scene.exit().
        scene.table.continueAction.onClick();
    }

    /**
     * The table's scene: each frame runs the client's messages and the tweens; a new surface size
     * lays the table out again.
     */
    public static class TableScene extends SceneBase {
        /**
         * The table's nodes in the order they are drawn within a layer: the background, glade and
         * roof under the seats, each label after its plate or bubble. The result banners' button
         * (12) is never shown, so it stays out: its touch listener would answer taps.
         */
        static final int[] DRAW_ORDER = {26, 15, 19, 0, 1, 2, 41, 9, 6, 13, 31, 10, 11, 14, 27, 28, 44};
        /**
         * Names, labels and bubbles, drawn after DRAW_ORDER and put on sorting layer 501 in
         * onSurfaceCreated.
         */
        static final int[] OVER_PLATES = {29, 30, 45, 20, 21, 22, 42, 23, 24, 25, 43};

        public final GameClient client;
        public final TweenManager tweenManager;
        public TableScreen table;
        public TableInputController input;
        /**
         * Set once, after the first frame that finds the stock, so the post-deal layout runs only
         * once from update.
         */
        public boolean dealt;

        public TableScene(SceneRenderer renderer, GameClient client, TweenManager tweenManager) {
            super(renderer);
            this.client = client;
            this.tweenManager = tweenManager;
        }

        @Override
        public void update(float elapsed) {
            client.update(elapsed);
            // The deal builds the pile views: the table is laid out again with its stock.
            if (!dealt && stock() != null) {
                dealt = true;
                layoutNodes();
            }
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
         * Returns null until the deal builds the trump pile's view; the cast requires that view to
         * be a BadgeLayout.
         */
        public BadgeLayout stock() {
            BoardModel board = ComponentRegistry.getComponent(BoardModel.class);
            return (BadgeLayout) ComponentRegistry.getComponent(PileViewRegistry.class).getView(board.trumpPile);
        }

        /**
         * Sizes the nodes to the surface, then places them from the bottom up: the fence, the hand's
         * first arc on it (PileViewRegistry), the human's stump left of the hand. The other seats sit
         * beside their cards: with four players along the top, left and right edges, with three
         * under the fans in the top corners, with two at the top. The field's glade fills the space
         * between, the stock and the trump marker go where no seat is; speech bubbles over the field.
         */
        @Override
        public void layoutNodes() {
            float w = renderer.viewport.x;
            float h = renderer.viewport.y;
            ComponentRegistry.getComponent(LayoutConfig.class).setSize(w, h);
            CardViewFactory factory = ComponentRegistry.getComponent(CardViewFactory.class);
            // The width follows the narrower of w and 0.7 h. For example, 1080 by 1920 gives
            // min(1080, 1344) * 0.17 = 183.6, and a height of 183.6 * 68 / 48 = 260.1.
            factory.cardWidth = Math.min(w, h * 0.7f) * 0.17f;
            factory.cardHeight = factory.cardWidth * 68 / 48;
            input.cursor.x = w;
            input.cursor.y = h;
            input.activeState.setAnchor(w, h);

            // Node sizes are read from here on, so they must be resized first.
            table.resizeNodes(renderer.viewport);
            AbstractNode background = table.getNode(NODE_FLAG_BACK_GROUND);
            background.setSize(w, h);
            background.setPosition(0, 0);
            place(19, 0, 0);
            // y grows downwards: the fence's bottom edge meets the bottom of the screen.
            place(NODE_FLAG_FENCE, 0, h - table.getNode(NODE_FLAG_FENCE).size.y);

            // For example, 2% of 1080 is 21.6.
            float margin = 0.02f * w;
            float cardWidth = factory.cardWidth, cardHeight = factory.cardHeight;
            float sw = table.getNode(NODE_FLAG_STUMP).size.x, sh = table.getNode(NODE_FLAG_STUMP).size.y;
            float nameHeight = table.getNode(NODE_FLAG_NAME_BG_LEFT).size.y;
            float bw = table.getNode(NODE_FLAG_SPEECH_BUBBLE_BOTTOM).size.x, bh = table.getNode(NODE_FLAG_SPEECH_BUBBLE_BOTTOM).size.y;
            AbstractNode marker = table.getNode(NODE_FLAG_TRUMP_MARKER);
            float handTop = table.getNode(NODE_FLAG_FENCE).position.y - 1.2f * cardHeight;
            // The human's stump sits above the fence, left of the hand (PileViewRegistry), whose
            // further arcs grow upwards beside it.
            float humanTop = table.getNode(NODE_FLAG_FENCE).position.y - sh - margin;
            int players = ComponentRegistry.getComponent(GameState.class).playerCount;

            // The back and right stumps end at a third of the height.
            float sideTop = 0.33f * h - sh;
            seat(NODE_FLAG_STUMP_BACK, NODE_FLAG_NAME_BG_BACK, NODE_FLAG_NAME_TEXT_BACK, margin, sideTop, sideTop - nameHeight);
            bubble(NODE_FLAG_SPEECH_BUBBLE_BACK, NODE_FLAG_TAKE_LABEL_BACK, 0.11f * w, sideTop + sh + margin);
            // layoutTableNodes, run for four players, centres this plate on the stump and moves the
            // stump under it: the stump to sideTop, the plate above.
            float right = sideTop - (sh + nameHeight) / 2;
            seat(NODE_FLAG_STUMP_RIGHT, NODE_FLAG_NAME_BG_RIGHT, NODE_FLAG_NAME_TEXT_RIGHT, w - sw - margin, right, right);
            bubble(NODE_FLAG_SPEECH_BUBBLE_RIGHT, NODE_FLAG_TAKE_LABEL_RIGHT, w - 0.11f * w - bw, sideTop + sh + margin);
            // With two players the top seat is centred, with its plate under the stump; three
            // players move it below.
            seat(NODE_FLAG_STUMP_LEFT, NODE_FLAG_NAME_BG_LEFT, NODE_FLAG_NAME_TEXT_LEFT, (w - sw) / 2, 0.055f * h, 0.055f * h + sh);
            float fieldTop = 0.055f * h + sh + nameHeight;
            bubble(NODE_FLAG_SPEECH_BUBBLE_LEFT, NODE_FLAG_TAKE_LABEL_LEFT, (w - bw) / 2, fieldTop + margin);
            float stockX = w - cardWidth - 0.06f * w;
            float stockY = 0.06f * h;
            place(NODE_FLAG_STUMP, margin, humanTop);
            // With three players, the side seats sit in the top corners with the plate above the
            // stump. At 1080 by 1920, top = 172.8 + 108 + 182.1 = 462.9.
            if (players == 3) {
                float top = 0.09f * h + 0.1f * w + 0.7f * cardHeight;
                seat(NODE_FLAG_STUMP_LEFT, NODE_FLAG_NAME_BG_LEFT, NODE_FLAG_NAME_TEXT_LEFT, margin, top + nameHeight, top);
                bubble(NODE_FLAG_SPEECH_BUBBLE_LEFT, NODE_FLAG_TAKE_LABEL_LEFT, 2 * margin + sw, top + nameHeight);
                seat(NODE_FLAG_STUMP_RIGHT, NODE_FLAG_NAME_BG_RIGHT, NODE_FLAG_NAME_TEXT_RIGHT, w - sw - margin, top + nameHeight, top);
                bubble(NODE_FLAG_SPEECH_BUBBLE_RIGHT, NODE_FLAG_TAKE_LABEL_RIGHT, w - bw, top + nameHeight + sh + margin);
                fieldTop = top + nameHeight;
                // This centres a width of 0.7 card widths.
                stockX = (w - 0.7f * cardWidth) / 2;
            } else if (players == 4) {
                // The stock, drawn turned across, goes in the top right corner above the right
                // seat's name.
                stockX = w - margin - 0.35f * (cardWidth + cardHeight);
                // 0.35 * (cardWidth + cardHeight) is 155.3 at 1080 by 1920.
                stockY = sideTop - nameHeight - margin - 0.35f * (cardWidth + cardHeight);
            }
            // The human's bubble lies above the fourth arc that a big hand grows (each arc half a
            // card higher, Carousel.setLevel), with two players beside the top seat's.
            bubble(NODE_FLAG_SPEECH_BUBBLE_BOTTOM, NODE_FLAG_TAKE_LABEL_BOTTOM, players == 2 ? w - margin - bw : (w - bw) / 2, handTop - 1.5f * cardHeight - bh);
            // The trump marker lies under the stock, with four players left of it.
            if (players == 4) {
                // The marker sits 0.2 card heights left of the stock, centred on stockY + 0.35
                // cardHeight.
                marker.setPosition(stockX - marker.size.x - 0.2f * cardHeight, stockY + 0.35f * cardHeight - marker.size.y / 2);
            } else {
                marker.setPosition(stockX + 0.05f * Math.min(w, h), stockY + cardHeight);
            }
            AbstractNode glade = table.getNode(NODE_FLAG_GLADE);
            // The glade is centred between the lowest seat plate (fieldTop) and the hand's first
            // arc.
            glade.setPosition((w - glade.size.x) / 2, (fieldTop + handTop - glade.size.y) / 2);
            // Before the deal there is no stock; update lays out again once there is one.
            if (stock() != null) {
                stock().drawBadge(stockX, stockY);
                // This runs after seat() placed the right plate, so its placement wins.
                if (players == 4) table.layoutTableNodes();
            }

            // Nodes 10 and 11 are centred and made transparent on every layout, so a resize hides
            // them even while shown.
            place(10, (w - table.getNode(10).size.x) / 2, (h - table.getNode(10).size.y) / 2);
            place(11, (w - table.getNode(11).size.x) / 2, (h - table.getNode(11).size.y) / 2);
            table.getNode(10).setOpacity(0);
            table.getNode(11).setOpacity(0);
        }

        public void place(int id, float x, float y) {
            table.getNode(id).setPosition(x, y);
        }

        /**
         * Puts the seat's stump at (x, y) and its name plate at plateY, centred on the stump as far
         * as the screen allows, with the name centred on the plate.
         */
        public void seat(int stump, int plate, int label, float x, float y, float plateY) {
            place(stump, x, y);
            AbstractNode name = table.getNode(plate);
            float centred = x + (table.getNode(stump).size.x - name.size.x) / 2;
            // The plate is clamped to the screen. For example, a stump at x 21.6 and 100 wide with
            // a 200-wide plate gives centred -28.4, so the plate goes to 0.
            name.setPosition(Math.max(0, Math.min(renderer.viewport.x - name.size.x, centred)), plateY);
            table.layoutHelper.layoutPair(name, table.getNode(label));
        }

        /**
         * Puts a seat's speech bubble at (x, y), hidden until it speaks.
         */
        public void bubble(int bubbleId, int labelId, float x, float y) {
            AbstractNode bubble = table.getNode(bubbleId);
            bubble.setPosition(x, y);
            // The bubble and its label are hidden again on every layout.
            bubble.setOpacity(0);
            table.layoutHelper.layoutPair(bubble, table.getNode(labelId));
            table.getNode(labelId).setOpacity(0);
        }
    }
}
