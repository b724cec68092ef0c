/*
 * Builds every node of the table screen from four texture atlases and stores each one in
 * TableScreen.nodes under an integer key, either a NODE_FLAG_* constant or a raw number such as 9,
 * 10, 11, 12, 19 or 31 that TableScreen reads by the same value. loadSprites must run once before
 * TableScreen sizes, lays out or animates anything, since those methods fetch nodes from the map
 * and would get null otherwise. Sorting layers set here decide draw order: dialog-level plates at
 * LAYER_DIALOG, the banners just below and their button one above them, and the trump marker under
 * the default layer. Helper methods create one fresh node per call so each seat gets its own
 * instance.
 */
package app.fenlelia.table;

import ui.dialog.GameSettings;
import ui.dialog.SkinManager;
import app.ads2.AppState;
import engine.android.core.assets.EntityService;
import engine.android.core.assets.atlas.Texture;
import engine.android.core.assets.atlas.TextureAtlas;
import node.AbstractNode;
import node.ButtonNode;
import node.SpriteNode;
import node.TextNode;
import app.registry.ComponentRegistry;
import app.util.color.RgbaColor;
import shared.scene.nodes.stump.StumpFactory;

/**
 * Prepares node objects For game screen.
 */
public class TableNodeFactory {

    /**
     * Used for the card count label; callers pass 1 as alpha, so only the RGB channels of these
     * colors matter.
     */
    public static final RgbaColor goldColor = RgbaColor.fromArgb(0xffcf1a);
    /**
     * Used for the take labels.
     */
    public static final RgbaColor brownColor = RgbaColor.fromArgb(0x4f3723);
    /**
     * The screen whose nodes map is filled and whose continueAction is copied to the done button.
     */
    public final TableScreen table;

    public TableNodeFactory(TableScreen table) {
        this.table = table;
    }

    /**
     * Fills the screen's map in a fixed order; later sizing in TableScreen.resizeNodes reads these
     * textures for aspect ratios, so every name looked up here must exist in its atlas.
     */
    public void loadSprites(TextureAtlas picPack, TextureAtlas avatarPack,
                            TextureAtlas animationPack, TextureAtlas cardsPack) {
        SpriteNode background = new SpriteNode(picPack.textures.get("glade.png"));
        this.putNode(TableScreen.NODE_FLAG_GLADE, background);
        // Read from the active skin at load time, so a skin change needs a reload to affect the
        // background.
        boolean renderBlend = SkinManager.currentAtlas().useBlend;
        Texture glade = animationPack.textures.get("bg.jpg");
        // The background may be stored as either JPEG or PNG; the PNG name is tried only when the
        // JPEG lookup gives null.
        if (glade == null) {
            glade = animationPack.textures.get("bg.png");
        }
        BlendSprite blender = new BlendSprite(this, glade, renderBlend);
        this.putNode(TableScreen.NODE_FLAG_BACK_GROUND, blender);
        SpriteNode fence = new SpriteNode(picPack.textures.get("fence.png"));
        // On the dialog layer so the fence draws over table content at the default layer.
        fence.setSortingLayer(TableScreen.LAYER_DIALOG);
        this.putNode(TableScreen.NODE_FLAG_FENCE, fence);
        // Each of the four seats gets its own stump built from the same textures;
        // TableScreen.getPanel expects the first child of each stump to be a ProgressCircleNode.
        AbstractNode bottomPlate = StumpFactory.create(picPack.textures.get("stump_bg.png"), avatarPack.textures.get("avatar_unknown.png"));
        this.putNode(TableScreen.NODE_FLAG_STUMP, bottomPlate);
        AbstractNode rightPlate = StumpFactory.create(picPack.textures.get("stump_bg.png"), avatarPack.textures.get("avatar_unknown.png"));
        this.putNode(TableScreen.NODE_FLAG_STUMP_RIGHT, rightPlate);
        AbstractNode leftPlate = StumpFactory.create(picPack.textures.get("stump_bg.png"), avatarPack.textures.get("avatar_unknown.png"));
        this.putNode(TableScreen.NODE_FLAG_STUMP_LEFT, leftPlate);
        //back player
        AbstractNode backPlate = StumpFactory.create(picPack.textures.get("stump_bg.png"), avatarPack.textures.get("avatar_unknown.png"));
        this.putNode(TableScreen.NODE_FLAG_STUMP_BACK, backPlate);
        // Only three name plates: the bottom seat has none, which matches getNameSprite and
        // getNameLabel throwing for BOTTOM_PLAYER.
        putNode(TableScreen.NODE_FLAG_NAME_BG_RIGHT, createNameBackground(picPack));
        putNode(TableScreen.NODE_FLAG_NAME_BG_LEFT, createNameBackground(picPack));
        putNode(TableScreen.NODE_FLAG_NAME_BG_BACK, createNameBackground(picPack));
        //empty text
        putNode(TableScreen.NODE_FLAG_NAME_TEXT_RIGHT, createEmptyLabel());
        putNode(TableScreen.NODE_FLAG_NAME_TEXT_LEFT, createEmptyLabel());
        putNode(TableScreen.NODE_FLAG_NAME_TEXT_BACK, createEmptyLabel());
        //speech
        putNode(TableScreen.NODE_FLAG_SPEECH_BUBBLE_BOTTOM, createSpeechBubble(picPack));
        putNode(TableScreen.NODE_FLAG_SPEECH_BUBBLE_RIGHT, createSpeechBubble(picPack));
        putNode(TableScreen.NODE_FLAG_SPEECH_BUBBLE_LEFT, createSpeechBubble(picPack));
        putNode(TableScreen.NODE_FLAG_SPEECH_BUBBLE_BACK, createSpeechBubble(picPack));
        putNode(TableScreen.NODE_FLAG_TAKE_LABEL_BOTTOM, createTakeLabel());
        putNode(TableScreen.NODE_FLAG_TAKE_LABEL_RIGHT, createTakeLabel());
        putNode(TableScreen.NODE_FLAG_TAKE_LABEL_LEFT, createTakeLabel());
        putNode(TableScreen.NODE_FLAG_TAKE_LABEL_BACK, createTakeLabel());
        // With LAYER_DIALOG at 500 this is 497, so both banners draw just under dialog-level nodes
        // and the done button at 498 above them.
        final int layer = TableScreen.LAYER_DIALOG - 3;
        SpriteNode you_won = new SpriteNode(picPack.textures.get("you_won.png"));
        you_won.setSortingLayer(layer);
        // Keys 10, 11 and 12 are read back by number in TableScreen.resizeNodes.
        putNode(10, you_won);
        SpriteNode you_lose = new SpriteNode(picPack.textures.get("you_lose.png"));
        you_lose.setSortingLayer(layer);
        putNode(11, you_lose);
        ButtonNode doneButton = new ButtonNode(
                picPack.textures.get("v_btn.png"),
                picPack.textures.get("v_btn_clicked.png"));
        // Copies the listener reference at this moment, so continueAction must be assigned on the
        // screen before loadSprites; setting it later does not reach this button.
        doneButton.clickListener = table.continueAction;
        doneButton.setSortingLayer(layer + 1);
        putNode(12, doneButton);
        AbstractNode marker = new SpriteNode(picPack.textures.get("trump_marker_hearts.png"));
        // LAYER_DEFAULT - 50 puts the marker behind nodes on the default layer.
        marker.setSortingLayer(TableScreen.LAYER_DEFAULT - 50);
        putNode(TableScreen.NODE_FLAG_TRUMP_MARKER, marker);
        AbstractNode cardStack;
        // The setting picks which atlas supplies the card back; both use the same texture name.
        boolean showCards = ((GameSettings) AppState.settings).isShowCardsCount();
        if (showCards) {
            cardStack = new SpriteNode(picPack.textures.get("cards_back.png"));
        } else {
            cardStack = new SpriteNode(cardsPack.textures.get("cards_back.png"));
        }
        cardStack.setSortingLayer(TableScreen.LAYER_DIALOG);
        putNode(TableScreen.NODE_FLAG_CARDS_BACK, cardStack);
        EntityService entityManager = ComponentRegistry.getComponent(EntityService.class);
        // Key 31 is the card count label; resizeNodes later centres its anchor.
        TextNode numberLabel = new TextNode(entityManager.fonts.get("pelmeshka"), 2);
        numberLabel.color.set(goldColor.getRed(), goldColor.getGreen(), goldColor.getBlue(), 1);
        numberLabel.setSortingLayer(TableScreen.LAYER_DIALOG);
        // Starts at "36" and is styled in gold; updateBuffer follows the scale change so the label
        // is rebuilt with it.
        numberLabel.setText("36");
        numberLabel.textScale = 1.0f;
        numberLabel.updateBuffer();
        putNode(31, numberLabel);
        Texture cardGlow = picPack.textures.get("card_glow.png");
        SpriteNode glow = new SpriteNode(cardGlow);
        // Key 9 is the card glow, which resizeNodes sizes to 0 by 0.
        putNode(9, glow);
        SpriteNode roofTexture = new SpriteNode(picPack.textures.get("roof.png"));
        // Key 19 is the roof, sized to full screen width in resizeNodes.
        putNode(19, roofTexture);
    }


    /**
     * Returns a new brown label with fixed text on each call; TableScreen.showSpeechBubble
     * replaces the text and scale later.
     */
    public final AbstractNode createTakeLabel() {
        EntityService entityManager = ComponentRegistry.getComponent(EntityService.class);
        TextNode label = new TextNode(entityManager.fonts.get("pelmeshka"), 24);
        label.color.set(brownColor.getRed(), brownColor.getGreen(), brownColor.getBlue(), 1);
        label.setText("I'll Take!");
        return label;
    }

    /**
     * Each call builds a separate sprite from the shared speech_bubble texture.
     */
    public final AbstractNode createSpeechBubble(TextureAtlas atlas) {
        Texture texture = atlas.textures.get("speech_bubble.png");
        return new SpriteNode(texture);
    }

    /**
     * Name plates sit on the dialog layer, like the fence.
     */
    public final AbstractNode createNameBackground(TextureAtlas atlas) {
        Texture texture = atlas.textures.get("name_bg.png");
        SpriteNode result = new SpriteNode(texture);
        result.setSortingLayer(TableScreen.LAYER_DIALOG);
        return result;
    }

    /**
     * Colored from the current skin's panel color at creation time, with alpha forced to 1.
     */
    public final AbstractNode createEmptyLabel() {
        RgbaColor color = RgbaColor.fromArgb(SkinManager.currentAtlas().panelColorArgb);
        EntityService entityManager = ComponentRegistry.getComponent(EntityService.class);
        TextNode label = new TextNode(entityManager.fonts.get("pelmeshka"), 9);
        label.color.set(color.getRed(), color.getGreen(), color.getBlue(), 1);
        label.setText("");
        return label;
    }

    /**
     * HashMap.put replaces any node already stored under the same key, so every key used in
     * loadSprites has to be distinct.
     */
    public <T extends AbstractNode> void putNode(int flag, T node) {
        this.table.nodes.put(flag, node);
    }

    /**
     * Uses one texture for both button states, so pressing shows no texture change.
     */
    public ButtonNode createTakeButton(TextureAtlas atlas) {
        Texture buttonTexture = atlas.textures.get("btn_take.png");
        ButtonNode button = new TextureButton(buttonTexture, buttonTexture, 1, 1);
        return button;
    }

    /**
     * Same pattern as createTakeButton with the done texture.
     */
    public ButtonNode createDoneButton(TextureAtlas atlas) {
        Texture buttonTexture = atlas.textures.get("btn_done.png");
        ButtonNode button = new TextureButton(buttonTexture, buttonTexture, 1, 1);
        return button;
    }
}
