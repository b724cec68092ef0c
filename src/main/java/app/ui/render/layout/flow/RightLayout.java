/*
 * Lays out a group's cards on the right side at 60% of card size, either in a line along the right
 * edge or as a fan along a curve. setSize builds both the edge bounds and the fan curve. refresh
 * rebuilds one pooled item per card, chooses the arrangement from the game's player count, and
 * tweens every view into its item in parallel.
 */
package app.ui.render.layout.flow;

import app.game.state.GameState;
import app.fenlelia.view.CardView;
import app.fenlelia.view.CardViewFactory;
import app.layout.anchor.BaseAnchorPainter;
import app.layout.arc.EdgeLayout;
import app.layout.arc.LayoutItem;
import app.model.cards.CardGroup;
import app.ui.layout.CardFanLayout;
import app.ui.layout.CardLayout;
import app.util.geometry.Vector2;
import app.util.pool.ObjectPool;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;
import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

public class RightLayout extends BaseAnchorPainter {


    public float itemWidth, itemHeight;
    public CardFanLayout path = new CardFanLayout(2);
    public EdgeLayout arranger = new EdgeLayout();
    public final List<LayoutItem> items = new ArrayList<>();
    public GameState source;

    public void setSize(float w, float h) {
        // The fan curve starts at 77% of the width and 9% of the height; p1 lies margin further in
        // y and p2 margin back in x. With w = 1000 and h = 600 this gives margin 100, start (770,
        // 54), p1 (770, 154) and p2 (670, 54).
        float margin = w * 0.1f;
        Vector2 start = new Vector2(0.02f * w + w - (w * 0.25f), h * 0.09f);

        Vector2 p1 = new Vector2(start.x, start.y + margin);
        Vector2 p2 = new Vector2(start.x - margin, start.y);

        itemWidth = style.cardWidth * 0.6f;
        itemHeight = style.cardHeight * 0.6f;

        arranger.edge = EdgeLayout.Edge.Right;
        // The edge bounds sit half an item height in from the right edge, at mid height.
        arranger.setBounds(w - itemHeight/2f, h/2f, w/2f, itemWidth, itemHeight);
        path.configure(start, p1, p2);
        path.direction = CardLayout.LayoutDirection.LTR;
        // Ten items are put into the pool ahead of time, so the first refreshes can take items
        // from it.
        ObjectPool.instance.preallocate(LayoutItem.class, 10);
    }

    @Override
    public void refresh() {

        // The previous refresh's items return to the pool first, so each refresh starts from an
        // empty list.
        for (int i = 0; i < items.size(); i++) {
            LayoutItem item = items.get(i);
            ObjectPool.instance.recycle(item);
        }
        items.clear();



        // One item per card keeps items.get(i) in the card loop within range.
        for (int i = 0; i < anchorType.readonlyCards.size(); i++) {
            LayoutItem item = ObjectPool.instance.obtain(LayoutItem.class);
            items.add(item);
        }

        // Mode 4 lines the cards up along the edge instead of fanning them
        if (source.playerCount == 4) {
            arranger.arrange(items);
        } else {
            path.layout(items);
        }

        int i = 0;
        Timeline handles = Timeline.createSequence();
        handles.beginParallel();
        for (Card unit : anchorType.readonlyCards) {

            CardView card = style.create(unit);
            LayoutItem item = items.get(i);
            card.setSortingLayer(item.slot);
            card.hide();
            addHandles(handles, card, item.position.x, item.position.y, item.rotation, itemWidth, itemHeight, 1f, 0.5f);
            i++;
        }

        handles.start(tweenManager);

    }

    /**
     * source is read on every refresh for its player count, so it has to be set.
     */
    public RightLayout(CardViewFactory factoryStyle, TweenManager batchRenderer, CardGroup anchorType, GameState source) {
        super(factoryStyle, batchRenderer, anchorType);
        this.source = source;


    }

}
