package app.fenlelia.view;

import app.registry.Updatable;
import app.util.color.RgbaColor;
import cardgame.model.Card;
import engine.android.core.assets.atlas.TextureAtlas;
import scene.SceneBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one view per card, made on first use and added to the scene.
 */
public class CardViewFactory implements Updatable {
    public static RgbaColor disabledColor = new RgbaColor(0.3f, 0.3f, 0.3f, 0.5f);

    public final Map<Card, CardView> views = new HashMap<>();
    public final TextureAtlas atlas;
    public final SceneBase scene;
    public float cardWidth, cardHeight;

    public CardViewFactory(TextureAtlas atlas, SceneBase scene) {
        this.atlas = atlas;
        this.scene = scene;
    }

    public CardView create(Card card) {
        // A null card gives a null view.
        if (card == null) return null;
        CardView view = views.get(card);
        if (view == null) {
            // The face texture is named rank_suit.png; every card shares cards_back.png.
            view = new CardView(card, atlas.getTexture(card.rank + "_" + card.suit + ".png"),
                    atlas.getTexture("cards_back.png"));
            // cardWidth and cardHeight must be set before a card is first drawn; views made
            // earlier keep the size they were given.
            view.pivot.x = cardWidth;
            view.pivot.y = cardHeight;
            view.setSize(cardWidth, cardHeight);
            // Cached by card, so later calls return this same view until it is recycled.
            views.put(card, view);
            scene.addNode(view);
        }
        return view;
    }

    public CardView createView(Card card) {
        return create(card);
    }

    public CardView getCardView(Card card) {
        return create(card);
    }

    /**
     * Drops the view, its tags and overlay with it; the next get makes a clean one in its place.
     */
    public void recycleView(CardView view) {
        // The view is removed from both the cache and the scene, so the next create builds a new
        // view and adds it.
        views.remove(view.card);
        scene.removeNode(view);
    }

    @Override
    public void update() {
    }
}
