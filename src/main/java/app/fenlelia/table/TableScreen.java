/*
 * Holds every table node in one map keyed by integer flags, which TableNodeFactory fills and the
 * methods here read back through getNode and per-seat lookups. Work runs in order: construction,
 * loadSprites on the factory, resizeNodes to size nodes and save the bottom stump's rest size,
 * then layout calls and animations. Animations are Tween Engine timelines started on the shared
 * tweenManager and addressed by the TWEEN_* types; per-seat helpers map each Seat to its stump,
 * panel, name plate, label and bubble. The win dialog's OK button and the factory's done button
 * both lead to continueAction.
 */
package app.fenlelia.table;

import android.content.Context;

import app.util.parcel.ParcelHelper;
import app.game.state.GameState.Seat;
import app.fenlelia.game.nodes.PlayerNode;
import app.fenlelia.view.LayoutConfig;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import ui.dialog.BaseDialog;
import ui.dialog.GameSettings;
import ui.dialog.SkinManager;
import app.ads2.AppState;
import app.ads2.DismissCallback;
import app.ads2.AdTimer;
import app.gl.GlActivity;
import engine.android.core.assets.atlas.Texture;
import engine.android.core.assets.atlas.TextureAtlas;
import node.AbstractNode;
import node.ButtonNode;
import node.ProgressCircleNode;
import node.SpriteNode;
import node.TextNode;
import app.registry.ComponentRegistry;
import app.registry.Updatable;
import scene.SceneBase;
import app.util.color.RgbaColor;
import app.util.geometry.Positioned;
import app.util.geometry.Vector2;

import java.util.HashMap;
import java.util.Map;

import mkisly.card.game.fenlelia.R;

/**
 * Main game screen controller.
 *
 */
public class TableScreen implements Updatable {

    /**
     * ARGB values built through RgbaColor.fromArgb; other code reads these constants by name.
     */
    public static final RgbaColor tealColor = RgbaColor.fromArgb(0xa5b2);
    public static final RgbaColor brightYellow = RgbaColor.fromArgb(0xfff200);

    /**
     * Package-visible so TableNodeFactory can place nodes relative to these layers;
     * pulsePlayerNode lifts nodes to 1500, above both.
     */
    static final int LAYER_DEFAULT = 0;
    static final int LAYER_DIALOG = 500;

    // tween types of the node accessor
    private static final int TWEEN_OPACITY = 5;
    /**
     * Each id must match the width and height cases of the tween accessor registered for nodes, or
     * Tween.to has nothing to change.
     */
    private static final int TWEEN_WIDTH = 6;
    private static final int TWEEN_HEIGHT = 7;

    /**
     * Keys into nodes; all of them differ from each other and from the raw keys 9, 10, 11, 12, 19
     * and 31 used by TableNodeFactory, so no put overwrites another node.
     */
    public static final int NODE_FLAG_STUMP = 0;
    public static final int NODE_FLAG_STUMP_RIGHT = 1;
    public static final int NODE_FLAG_STUMP_LEFT = 2;
    public static final int NODE_FLAG_STUMP_BACK = 41;
    //nodes
    public static final int NODE_FLAG_NAME_TEXT_LEFT = 29;
    public static final int NODE_FLAG_NAME_TEXT_RIGHT = 30;
    public static final int NODE_FLAG_NAME_TEXT_BACK = 45;
    public static final int NODE_FLAG_NAME_BG_LEFT = 27;
    public static final int NODE_FLAG_NAME_BG_RIGHT = 28;
    public static final int NODE_FLAG_NAME_BG_BACK = 44;
    public static final int NODE_FLAG_TRUMP_MARKER = 6;
    public static final int NODE_FLAG_CARDS_BACK = 13;
    public static final int NODE_FLAG_SPEECH_BUBBLE_LEFT = 22;
    public static final int NODE_FLAG_SPEECH_BUBBLE_RIGHT = 21;
    public static final int NODE_FLAG_SPEECH_BUBBLE_BOTTOM = 20;
    public static final int NODE_FLAG_SPEECH_BUBBLE_BACK = 42;
    public static final int NODE_FLAG_TAKE_LABEL_BOTTOM = 23;
    public static final int NODE_FLAG_TAKE_LABEL_RIGHT = 24;
    public static final int NODE_FLAG_TAKE_LABEL_LEFT = 25;
    public static final int NODE_FLAG_TAKE_LABEL_BACK = 43;
    public static final int NODE_FLAG_GLADE = 15;
    public static final int NODE_FLAG_BACK_GROUND = 26;
    public static final int NODE_FLAG_FENCE = 14;

    /**
     * Used by resizeNodes for node lookups and by layoutTableNodes to place the right-hand name
     * plate and text together.
     */
    public NodeLayout layoutHelper;

    /**
     * Filled by TableNodeFactory.loadSprites; getNode returns null for a key that was never put.
     */
    public Map<Integer, AbstractNode> nodes;
    public ButtonNode button;
    public ButtonNode secondButton;

    public ButtonNode.ClickListener firstAction;
    public ButtonNode.ClickListener secondAction;
    /**
     * Read at load time by the factory's done button and at dismiss time by the win dialog and
     * DelayedDialogListener.
     */
    public ButtonNode.ClickListener continueAction;

    public TableNodeFactory nodeFactory;

    /**
     * Every timeline in this class starts on this manager, and killTarget on it stops earlier
     * animations of a node.
     */
    public final TweenManager tweenManager;

    public GameSettings settings;

    /**
     * Needed by showWinDialog and DelayedDialogListener; must be set before either runs.
     */
    public GlActivity activity;

    public TextureAtlas atlasPack;
    /**
     * showSpeech looks up avatar textures in this atlas by the given string.
     */
    public TextureAtlas avatarAtlas;

    public TableListener listener;

    /**
     * Must be assigned before attachButton, animateIntro or showSpeech for BOTTOM_PLAYER, since
     * each dereferences it.
     */
    public SpriteNode bottomPlayerSprite;

    /**
     * The panel last shown by setPanelColor; null until its first call.
     */
    public ProgressCircleNode currentPanel;

    /**
     * The map is created before the factory and layout helper, which both keep this screen;
     * sprites are not loaded here, so factory.loadSprites has to be called separately.
     */
    public TableScreen(TweenManager tweenManager) {
        this.settings = (GameSettings) AppState.settings;

        this.tweenManager = tweenManager;
        this.nodes = new HashMap<Integer, AbstractNode>();
        this.nodeFactory = new TableNodeFactory(this);
        this.layoutHelper = new NodeLayout(this);
    }

    /**
     * Raises the seat's node to layer 1500 so it draws above dialog layers while it grows and
     * shrinks. The complete callback restores the saved layer, the default one when a pulse was
     * still running; animateIntro, which kills this timeline on the bottom stump, restores it there.
     */
    public void pulsePlayerNode(Seat player) {
        AbstractNode node = getPlayerSprite(player);
        // Reads sortingLayer before the next line overwrites it; otherwise the saved value would
        // always be 1500.
        final int oldLayer = node.sortingLayer == 1500 ? LAYER_DEFAULT : node.sortingLayer;

        node.setSortingLayer(1500);

        final AbstractNode target = node;
        final float scale = 1.3f;
        // Every stump rests at the size resizeNodes saves on the bottom one, so a pulse that starts
        // while another runs returns there, not to the grown size.
        Vector2 rest = (Vector2) ((PlayerNode) getNode(NODE_FLAG_STUMP)).initialSize;
        final float initialWidth = rest.x;
        final float initialHeight = rest.y;
        // With a rest width of 100 the node grows to 130 over 0.4 s and shrinks back to 100 over
        // another 0.4 s, 0.8 s in all.
        final float newWidth = initialWidth * scale;
        final float newHeight = initialHeight * scale;
        //animation
        Timeline timeline = Timeline.createSequence();
        // Two sequences run one after the other, each holding width and height tweens in parallel
        // so both axes change together.
        timeline.beginSequence();
        timeline.beginParallel();
        timeline.push(Tween.to(target, TWEEN_WIDTH, 0.4f).target(newWidth));
        timeline.push(Tween.to(target, TWEEN_HEIGHT, 0.4f).target(newHeight));
        timeline.end();
        timeline.end();
        timeline.beginSequence();
        timeline.beginParallel();
        timeline.push(Tween.to(target, TWEEN_WIDTH, 0.4f).target(initialWidth));
        timeline.push(Tween.to(target, TWEEN_HEIGHT, 0.4f).target(initialHeight));
        timeline.end();
        timeline.end();
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                switch (type) {
                    case TweenCallback.COMPLETE:
                        // Restored only on COMPLETE; a timeline killed before it ends leaves the
                        // node at 1500 unless another caller resets it.
                        target.setSortingLayer(oldLayer);
                        break;
                }
            }
        });
        timeline.start(this.tweenManager);
    }


    /**
     * Adds the button under the bottom sprite and then starts an endless breathing animation on
     * the bottom stump, not on the button.
     */
    public final void attachButton(ButtonNode button, ButtonNode.ClickListener clickListener) {
        final AbstractNode target = bottomPlayerSprite;
        target.children.add(button);
        // onChildAdded is called by hand because the child is added straight to the children list.
        target.onChildAdded(button);
        SceneBase scene = target.scene;
        // Registered with the scene only when the sprite already belongs to one.
        if (scene != null) {
            scene.addNode(button);
        }
        button.clickListener = clickListener;
        // The rest size is read from the stump at this moment, so each call adds another endless
        // timeline until animateIntro kills them.
        Timeline buttonTimeline = createPlayerTimeline(getNode(NODE_FLAG_STUMP));
        buttonTimeline.start(this.tweenManager);
    }

    /**
     * BOTTOM_PLAYER throws from getNameSprite, as the bottom seat has no name plate.
     */
    public void setNameLabel(Seat seat, String value) {
        SpriteNode background = getNameSprite(seat);
        TextNode label = getNameLabel(seat);

        float backWidth = background.size.x;
        float targetWidth = backWidth * 0.6f;
        // Measures at scale 1 into the shared static scratchPoint, which holds this result only
        // until the next measure call.
        label.measure(value, 1, scratchPoint);

        float scale = 1;
        // Scales the text to 60 % of the plate width unless it is already within 5 of that: a
        // 200-wide plate gives a target of 120, so text measuring 150 gets 0.8, 60 gets 2, and 122
        // stays at 1.
        if (!ParcelHelper.isInOpenRange(scratchPoint.x, targetWidth - 5, targetWidth + 5)) {
            scale = targetWidth / scratchPoint.x;
        }
        label.textScale = scale;
        label.updateBuffer();
        label.setText(value);

        float x = label.position.x;
        // Centres the label vertically on the plate: plate height 40, label height 20 and plate y
        // 300 give y 310; x is kept.
        float y = (background.size.y - label.size.y) / 2 + background.position.y;
        label.setPosition(x, y);
    }


    public void showWinDialog() {
        // The dialog is built only when AdTimer calls back, so activity must still be valid then.
        AdTimer.start(activity, 300, new DismissCallback() {
            @Override
            public void onDismiss(Object target) {
                Context ctx = activity;
                DismissCallback listener = new DismissCallback() {
                    @Override
                    public void onDismiss(Object target) {
                        continueAction.onClick();
                    }
                };
                // Skin 0 selects the tale background; every other skin gets the classic one.
                boolean tale = SkinManager.getSkin() == 0;
                int resource = tale
                        ? R.drawable.bkg_control_tale_2
                        : R.drawable.bkg_control_classic_3;
                BaseDialog dialog = new BaseDialog(ctx, R.layout.single_button_dialog, resource);

                String message = ctx.getResources().getString(R.string.term_message_won);

                String title = ctx.getResources().getString(R.string.term_message_congrats);
                dialog.setTitleAndMessage(title, message + "\n");
                dialog.setOkButton(R.string.term_button_ok, listener);
                // Touching outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                BaseDialog.showIfActive(ctx, dialog);
            }
        });
    }


    /**
     * Replaces the avatar texture with the one stored in avatarAtlas under the given key and
     * rebuilds the sprite buffer.
     */
    public void showSpeech(Seat player, String speech) {
        SpriteNode avatar = null;
        AbstractNode panel;
        switch (player) {
            case TOP_NEW_PLAYER:
                // For the top seats the avatar is the first child of the stump's first child, the
                // panel returned by getPanel.
                panel = (AbstractNode) getNode(NODE_FLAG_STUMP_BACK).childrenView.iterator().next();
                avatar = (SpriteNode) panel.childrenView.iterator().next();
                break;
            case TOP_LEFT_PLAYER:
                panel = (AbstractNode) getNode(NODE_FLAG_STUMP_LEFT).childrenView.iterator().next();
                avatar = (SpriteNode) panel.childrenView.iterator().next();
                break;
            case TOP_RIGHT_PLAYER:
                panel = (AbstractNode) getNode(NODE_FLAG_STUMP_RIGHT).childrenView.iterator().next();
                avatar = (SpriteNode) panel.childrenView.iterator().next();
                break;
            case BOTTOM_PLAYER:
                avatar = bottomPlayerSprite;
                break;
            default:
                // Any seat outside these four is rejected before a texture is touched.
                throw new UnsupportedOperationException("Not supported player : " + player);
        }
        Texture avatarTexture = avatarAtlas.textures.get(speech);
        avatar.texture = avatarTexture;
        avatar.updateBuffer();
    }

    /**
     * Hides the previous panel with its progress reset to 1, then shows the new seat's panel fully
     * opaque; calling twice for the same seat leaves that panel visible.
     */
    public void setPanelColor(Seat player, RgbaColor color) {
        if (currentPanel != null) {
            currentPanel.setProgress(1);
            currentPanel.setOpacity(0);
        }
        currentPanel = getPanel(player);
        currentPanel.color.set(color.getRed(), color.getGreen(), color.getBlue(), 1);
        currentPanel.setProgress(1);
        currentPanel.setOpacity(1);
    }


    public void showSpeechBubble(String text, Seat player) {
        AbstractNode bubble = null;
        switch (player) {
            case TOP_NEW_PLAYER:
                bubble = getNode(NODE_FLAG_SPEECH_BUBBLE_BACK);
                break;
            case TOP_LEFT_PLAYER:
                bubble = getNode(NODE_FLAG_SPEECH_BUBBLE_LEFT);
                break;
            case TOP_RIGHT_PLAYER:
                bubble = getNode(NODE_FLAG_SPEECH_BUBBLE_RIGHT);
                break;
            case BOTTOM_PLAYER:
                bubble = getNode(NODE_FLAG_SPEECH_BUBBLE_BOTTOM);
                break;
        }
        // The text goes into the seat's take label, the same node createTakeLabel created.
        TextNode label = getSpeechLabel(player);

        float bubbleWidth = bubble.size.x;
        float targetWidth = bubbleWidth * 0.8f;

        float bubbleHeight = bubble.size.y;
        float targetHeight = bubbleHeight * 0.6f;

        label.measure(text, 1, scratchPoint);

        float scale = 1;
        // Scale fits the text to 80 % of the bubble width and 60 % of its height, keeping the
        // smaller factor: a 300 by 100 bubble gives targets 240 and 60; text measuring 400 by 50
        // gets width scale 0.6 and height scale 1.2, so 0.6 is used.
        if (!ParcelHelper.isInOpenRange(scratchPoint.x, targetWidth - 5, targetWidth + 5)) {
            scale = targetWidth / scratchPoint.x;
        }
        if (!ParcelHelper.isInOpenRange(scratchPoint.y, targetHeight - 5, targetHeight + 5)) {
            float heightScale = targetHeight / scratchPoint.y;
            if (heightScale < scale) {
                scale = heightScale;
            }
        }
        label.textScale = scale;
        label.updateBuffer();
        label.setText(text);

        final AbstractNode animatedBubble = bubble;
        // Stops any fade still running on the bubble and label so a new message restarts cleanly
        // instead of fighting the old timeline.
        tweenManager.killTarget(animatedBubble);
        final AbstractNode animatedLabel = label;
        tweenManager.killTarget(animatedLabel);

        float duration = 0.25f;
        float delay = 1.4f;

        // Fade in over 0.25 s, hold 1.4 s, fade out over 0.25 s: both nodes are hidden again 1.9 s
        // after the call.
        Timeline timeline = Timeline.createSequence();
        timeline.beginSequence();
        timeline.beginParallel();
        timeline.push(Tween.to(animatedBubble, TWEEN_OPACITY, duration).target(1));
        timeline.push(Tween.to(animatedLabel, TWEEN_OPACITY, duration).target(1));
        timeline.end();
        timeline.pushPause(delay);
        timeline.beginParallel();
        timeline.push(Tween.to(animatedBubble, TWEEN_OPACITY, duration).target(0));
        timeline.push(Tween.to(animatedLabel, TWEEN_OPACITY, duration).target(0));
        timeline.end();
        timeline.end();
        timeline.start(this.tweenManager);
    }


    /**
     * Clears the bottom sprite's children and eases the bottom stump back to the size saved by
     * resizeNodes, at its own layer again if a pulse it kills had raised it. initialSize must
     * already be set, so resizeNodes has to run first.
     */
    public void animateIntro() {
        // Removes anything attached under the bottom sprite, such as buttons added by
        // attachButton.
        bottomPlayerSprite.removeAllChildren();
        PlayerNode firstNode = this.getNode(NODE_FLAG_STUMP);
        // Stops both pulsePlayerNode and the endless attachButton loop on the stump; without it
        // they would keep resizing it against this tween.
        tweenManager.killTarget(firstNode);
        firstNode.setSortingLayer(LAYER_DEFAULT);

        Vector2 size = (Vector2) firstNode.initialSize;
        float w = size.x;
        float h = size.y;
        Timeline t = Timeline.createSequence();
        t.beginParallel();
        t.push(Tween.to(firstNode, TWEEN_WIDTH, 0.6f).target(w));
        t.push(Tween.to(firstNode, TWEEN_HEIGHT, 0.6f).target(h));
        t.end();
        t.start(this.tweenManager);
    }


    /**
     * Lays out only the right-hand seat: name plate, its text and stump.
     */
    public void layoutTableNodes() {
        AbstractNode rightStump = getNode(NODE_FLAG_STUMP_RIGHT);
        AbstractNode rightName = getNode(NODE_FLAG_NAME_BG_RIGHT);
        AbstractNode rightText = getNode(NODE_FLAG_NAME_TEXT_RIGHT);

        Vector2 namePosition = rightName.position;
        // nameTop is copied before the plate moves, so the stump placement below uses the old
        // plate y.
        float nameTop = namePosition.y;
        float nameHeight = rightName.size.y;
        float stumpHeight = rightStump.size.y;
        float halfNameHeight = nameHeight / 2;

        // center the name plate on the stump
        rightName.setPosition(namePosition.x, stumpHeight / 2 + rightStump.position.y - halfNameHeight);
        rightText.setPosition(rightText.position.x, rightName.position.y);

        // Runs after the plate and text share a y, so the helper starts from aligned positions.
        layoutHelper.layoutPair(rightName, rightText);

        // Stump height 100, stump y 400, plate height 40 and old plate y 200 give plate y 430
        // above and stump y 50 + 200 + 20 = 270 here.
        float targetStumpTop = stumpHeight / 2 + (nameTop + nameHeight) - halfNameHeight;
        rightStump.setPosition(rightStump.position.x, targetStumpTop);
    }

    public void layoutTrumpMarker() {
        AbstractNode playerCard = getNode(NODE_FLAG_CARDS_BACK);

        LayoutConfig config = ComponentRegistry.getComponent(LayoutConfig.class);
        // A margin unit of 40 offsets the marker 2 to the right of the card back; its y stays
        // unchanged.
        float unit = 0.05f * config.marginUnit;
        float markerTop = getNode(NODE_FLAG_TRUMP_MARKER).position.y;

        float markerLeft = playerCard.position.x + unit;

        AbstractNode target = getNode(NODE_FLAG_TRUMP_MARKER);
        target.setPosition(markerLeft, markerTop);
    }

    /**
     * Sizes the table nodes relative to the given screen size.
     */
    public void resizeNodes(Positioned screenSize) {
        // Every lookup assumes loadSprites has filled the map; sizes keep each texture's aspect
        // ratio unless a fixed size is given.
        NodeLayout layout = this.layoutHelper;
        Texture stumpTexture = ((SpriteNode) layout.getNode(NODE_FLAG_STUMP)).texture;
        float stumpRatio = stumpTexture.width / stumpTexture.height;
        Vector2 screen = (Vector2) screenSize;
        // Screen width 1000 and a stump texture ratio of 2 give a base of 300, a width of 240 and
        // a height of 120.
        float stumpBase = screen.x * 0.3f;
        PlayerNode bottomStump = layout.getNode(NODE_FLAG_STUMP);
        float stumpWidth = stumpBase * 0.8f;
        float stumpHeight = stumpBase / stumpRatio * 0.8f;
        bottomStump.setSize(stumpWidth, stumpHeight);
        // Only the bottom stump stores a rest size, yet pulsePlayerNode and animateIntro read it
        // for all seats, so every stump has to get this same size.
        bottomStump.initialSize = new Vector2(stumpWidth, stumpHeight);
        layout.getNode(NODE_FLAG_STUMP_RIGHT).setSize(stumpWidth, stumpHeight);
        layout.getNode(NODE_FLAG_STUMP_LEFT).setSize(stumpWidth, stumpHeight);
        layout.getNode(NODE_FLAG_STUMP_BACK).setSize(stumpWidth, stumpHeight);

        SpriteNode roof = layout.getNode(19);
        Texture roofTexture = roof.texture;
        float roofRatio = roofTexture.width / roofTexture.height;
        float screenWidth = screen.x;
        roof.setSize(screenWidth, screenWidth / roofRatio);

        SpriteNode leftName = layout.getNode(NODE_FLAG_NAME_BG_LEFT);
        AbstractNode rightName = layout.getNode(NODE_FLAG_NAME_BG_RIGHT);
        AbstractNode backName = layout.getNode(NODE_FLAG_NAME_BG_BACK);
        Texture nameTexture = leftName.texture;
        float nameTextureHeight = nameTexture.height;
        float nameRatio = nameTexture.width / nameTextureHeight;
        float nameWidth = screen.x / 3;
        leftName.setSize(nameWidth, nameWidth / nameRatio);
        // The right and back plates copy the left plate's size instead of recomputing it.
        Vector2 nameSize = leftName.size;
        rightName.setSize(nameSize.x, nameSize.y);
        Vector2 backNameSize = leftName.size;
        backName.setSize(backNameSize.x, backNameSize.y);

        Texture bubbleTexture = ((SpriteNode) layout.getNode(NODE_FLAG_SPEECH_BUBBLE_BOTTOM)).texture;
        float bubbleRatio = bubbleTexture.width / bubbleTexture.height;
        // Bubbles are 45 % of screen width; showSpeechBubble fits text to 80 % by 60 % of this
        // box.
        float bubbleWidth = screen.x * 0.45f;
        float bubbleHeight = bubbleWidth / bubbleRatio;
        layout.getNode(NODE_FLAG_SPEECH_BUBBLE_BOTTOM).setSize(bubbleWidth, bubbleHeight);
        layout.getNode(NODE_FLAG_SPEECH_BUBBLE_RIGHT).setSize(bubbleWidth, bubbleHeight);
        layout.getNode(NODE_FLAG_SPEECH_BUBBLE_LEFT).setSize(bubbleWidth, bubbleHeight);
        layout.getNode(NODE_FLAG_SPEECH_BUBBLE_BACK).setSize(bubbleWidth, bubbleHeight);

        SpriteNode marker = layout.getNode(NODE_FLAG_TRUMP_MARKER);
        Texture markerTexture = marker.texture;
        float markerRatio = markerTexture.width / markerTexture.height;
        float markerWidth = screen.x * 0.1f;
        marker.setSize(markerWidth, markerWidth / markerRatio);

        SpriteNode wonBanner = layout.getNode(10);
        Texture bannerTexture = wonBanner.texture;
        float bannerRatio = bannerTexture.width / bannerTexture.height;
        float bannerWidth = screen.x * 0.9f;
        float bannerHeight = bannerWidth / bannerRatio;
        wonBanner.setSize(bannerWidth, bannerHeight);
        // The lose banner takes the win banner's size, so both banners are sized from the win
        // texture's ratio.
        layout.getNode(11).setSize(bannerWidth, bannerHeight);

        SpriteNode doneButton = layout.getNode(12);
        Texture doneTexture = doneButton.texture;
        float doneRatio = doneTexture.width / doneTexture.height;
        float doneWidth = screen.x * 0.2f;
        doneButton.setSize(doneWidth, doneWidth / doneRatio);

        // The card back gets a fixed 1 by 1 size here.
        layout.getNode(NODE_FLAG_CARDS_BACK).setSize(1, 1);
        layout.getNode(31).setAnchorPoint(0.5f, 0.5f);

        SpriteNode fence = layout.getNode(NODE_FLAG_FENCE);
        Texture fenceTexture = fence.texture;
        float fenceRatio = fenceTexture.width / fenceTexture.height;
        float fenceWidth = screen.x;
        fence.setSize(fenceWidth, fenceWidth / fenceRatio);

        SpriteNode glade = layout.getNode(NODE_FLAG_GLADE);
        Texture gladeTexture = glade.texture;
        float gladeRatio = gladeTexture.width / gladeTexture.height;
        // Uses the smaller screen side, so the glade fits in portrait and landscape: on 1080 by
        // 1920 it is 972 wide.
        float gladeWidth = Math.min(screen.x, screen.y) * 0.9f;
        glade.setSize(gladeWidth, gladeWidth / gladeRatio);

        // The glow starts at 0 by 0.
        layout.getNode(9).setSize(0, 0);
    }

    /**
     * Hides every part of a seat and clears its panel's children; for BOTTOM_PLAYER getNameSprite
     * throws after the speech label, sprite and panel have already been hidden.
     */
    public void resetPlayer(Seat seat) {
        AbstractNode speechLabel = getSpeechLabel(seat);
        speechLabel.setOpacity(0);
        AbstractNode player = getPlayerSprite(seat);
        player.setOpacity(0);
        ((AbstractNode) player.childrenView.iterator().next()).removeAllChildren();
        AbstractNode panel = getPanel(seat);
        panel.setOpacity(0);
        AbstractNode nameBg = getNameSprite(seat);
        nameBg.setOpacity(0);
        AbstractNode nameLabel = getNameLabel(seat);
        nameLabel.setOpacity(0);
    }

    /**
     * Relies on the stump's first child being the ProgressCircleNode; unlisted seats return null.
     */
    public final ProgressCircleNode getPanel(Seat seat) {
        AbstractNode topNode = null;
        switch (seat) {
            case BOTTOM_PLAYER:
                topNode = getNode(NODE_FLAG_STUMP);
                break;
            case TOP_LEFT_PLAYER:
                topNode = getNode(NODE_FLAG_STUMP_LEFT);
                break;
            case TOP_RIGHT_PLAYER:
                topNode = getNode(NODE_FLAG_STUMP_RIGHT);
                break;
            case TOP_NEW_PLAYER:
                topNode = getNode(NODE_FLAG_STUMP_BACK);
                break;
            default:
                return null;
        }
        return (ProgressCircleNode) topNode.childrenView.iterator().next();
    }

    /**
     * Loop width 100 and height 80 go to 105 by 76 over 0.6 s and back over 0.6 s, repeating with
     * no pause until killed.
     */
    private Timeline createPlayerTimeline(final AbstractNode target) {
        final float scale = 1.05f;
        final float duration = 0.6f;
        final float initialWidth = target.size.x;
        final float initialHeight = target.size.y;
        final float newWidth = initialWidth * scale;
        Timeline timeline = Timeline.createSequence();
        timeline.beginParallel();
        timeline.push(Tween.to(target, TWEEN_WIDTH, duration).target(newWidth));
        timeline.push(Tween.to(target, TWEEN_HEIGHT, duration).target(initialHeight * 0.95f));
        timeline.end();
        timeline.beginParallel();
        timeline.push(Tween.to(target, TWEEN_WIDTH, duration).target(initialWidth));
        timeline.push(Tween.to(target, TWEEN_HEIGHT, duration).target(initialHeight));
        timeline.end();
        timeline.repeat(Tween.INFINITY, 0);
        return timeline;
    }

    /**
     * Unchecked cast: the caller's target type must match the stored node or a ClassCastException
     * appears at the assignment; missing keys give null.
     */
    public <T extends AbstractNode> T getNode(int flag) {
        @SuppressWarnings("unchecked")
                T result = (T) this.nodes.get(flag);
        return result;
    }

    /**
     * Seats not listed leave the result null.
     */
    public final SpriteNode getPlayerSprite(Seat Seat) {
        AbstractNode spriteNode = null;
        switch (Seat) {
            case BOTTOM_PLAYER:
                spriteNode = getNode(NODE_FLAG_STUMP);
                break;
            case TOP_LEFT_PLAYER:
                spriteNode = getNode(NODE_FLAG_STUMP_LEFT);
                break;
            case TOP_RIGHT_PLAYER:
                spriteNode = getNode(NODE_FLAG_STUMP_RIGHT);
                break;
            case TOP_NEW_PLAYER:
                spriteNode = getNode(NODE_FLAG_STUMP_BACK);
                break;
        }
        return (SpriteNode) spriteNode;
    }

    /**
     * Top seats map to their plates; BOTTOM_PLAYER throws because loadSprites creates no bottom
     * plate.
     */
    public final SpriteNode getNameSprite(Seat Seat) {
        SpriteNode background = null;
        switch (Seat) {
            case BOTTOM_PLAYER:
                throw new IllegalStateException("There is no name for bottom player");
            case TOP_LEFT_PLAYER:
                background = getNode(NODE_FLAG_NAME_BG_LEFT);
                break;
            case TOP_RIGHT_PLAYER:
                background = getNode(NODE_FLAG_NAME_BG_RIGHT);
                break;
            case TOP_NEW_PLAYER:
                background = getNode(NODE_FLAG_NAME_BG_BACK);
                break;
        }
        return background;
    }

    public final TextNode getNameLabel(Seat Seat) {
        TextNode label = null;
        switch (Seat) {
            case BOTTOM_PLAYER:
                throw new IllegalStateException("There is no name for bottom player");
            case TOP_LEFT_PLAYER:
                label = this.getNode(NODE_FLAG_NAME_TEXT_LEFT);
                break;
            case TOP_RIGHT_PLAYER:
                label = this.getNode(NODE_FLAG_NAME_TEXT_RIGHT);
                break;
            case TOP_NEW_PLAYER:
                label = this.getNode(NODE_FLAG_NAME_TEXT_BACK);
                break;
        }
        return label;
    }

    /**
     * Covers all four seats, including the bottom one, unlike the name lookups.
     */
    public final TextNode getSpeechLabel(Seat Seat) {
        TextNode label;
        switch (Seat) {
            case BOTTOM_PLAYER:
                label = this.getNode(NODE_FLAG_TAKE_LABEL_BOTTOM);
                break;
            case TOP_LEFT_PLAYER:
                label = this.getNode(NODE_FLAG_TAKE_LABEL_LEFT);
                break;
            case TOP_RIGHT_PLAYER:
                label = this.getNode(NODE_FLAG_TAKE_LABEL_RIGHT);
                break;
            case TOP_NEW_PLAYER:
                label = this.getNode(NODE_FLAG_TAKE_LABEL_BACK);
                break;
            default:
                throw new IllegalStateException("cannot find a node for give player");
        }
        return label;
    }

    /**
     * Static, so all TableScreen instances share it; setNameLabel and showSpeechBubble overwrite
     * it on every measure.
     */
    public static Vector2 scratchPoint = new Vector2(0, 0);

    @Override
    public void update() {
    }

    public interface TableListener {

    }

}
