/*
 * Wraps a card in a sprite that starts showing its back; show and hide swap between the two stored
 * textures and rebuild the sprite's buffer so the new face is drawn.
 */
package app.fenlelia.view;

import app.util.geometry.Vector2;
import cardgame.model.Card;
import engine.android.core.assets.atlas.Texture;
import node.SpriteNode;

import java.util.Collection;
import java.util.HashSet;

/**
 * One card on the table, showing its face or its back.
 */
public class CardView extends SpriteNode {
    public final Card card;
    public final Texture face;
    public final Texture back;
    /**
     * Markers set by other code; being a set, adding a tag twice keeps a single copy.
     */
    public final Collection<String> tags = new HashSet<>();
    /**
     * The card's full size.
     */
    public final Vector2 pivot = new Vector2(0, 0);

    public CardView(Card card, Texture face, Texture back) {
        // Built face down.
        super(back);
        this.card = card;
        this.face = face;
        this.back = back;
    }

    public void show() {
        texture = face;
        updateBuffer();
    }

    public void hide() {
        texture = back;
        updateBuffer();
    }
}
