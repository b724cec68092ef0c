/*
 * Lays out a group's cards along the left screen edge at 60% of card size and tweens each view
 * into its slot. setSize must run first to fix the item size and the edge bounds. Each refresh
 * then rebuilds one pooled layout item per card, lets the EdgeLayout fill in positions, rotations
 * and slots, and starts one parallel tween per card.
 */
package app.ui.render.layout.flow;

import app.fenlelia.view.CardView;
import app.fenlelia.view.CardViewFactory;
import app.layout.anchor.BaseAnchorPainter;
import app.layout.arc.EdgeLayout;
import app.layout.arc.LayoutItem;
import app.model.cards.CardGroup;
import app.util.pool.ObjectPool;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;
import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

public class ListLayout extends BaseAnchorPainter {


    // Card Layout
    public final List<LayoutItem> items = new ArrayList<>();
    public final EdgeLayout arranger = new EdgeLayout();

    public float itemWidth, itemHeight;

    public ListLayout(CardViewFactory factoryStyle, TweenManager batchRenderer, CardGroup anchorType) {
        super(factoryStyle, batchRenderer, anchorType);


    }

    /**
     * Lines the cards up along the left edge, the card size at 60% as the other seats have it.
     */
    public void setSize(float w, float h) {
        // The w and h arguments only feed the bounds; the item size always comes from the card
        // style. With 100x150 cards the items are 60x90, and the first bound is 45 - 60 = -15.
        itemWidth = style.cardWidth * 0.6f;
        itemHeight = style.cardHeight * 0.6f;
        arranger.edge = EdgeLayout.Edge.Left;
        arranger.setBounds(itemHeight / 2f - itemWidth, h / 2f, w / 2f, itemWidth, itemHeight);
    }

    @Override
    public void refresh() {
        // Items from the previous refresh go back to the pool before new ones are taken, so the
        // list never holds more items than there are cards.
        for (int i = 0; i < items.size(); i++) {
            LayoutItem item = items.get(i);
            ObjectPool.instance.recycle(item);
        }
        items.clear();


        // Exactly one item per card, so items.get(i) below stays in range.
        for (int i = 0; i < anchorType.readonlyCards.size(); i++) {
            LayoutItem item = ObjectPool.instance.obtain(LayoutItem.class);
            items.add(item);
        }

        arranger.arrange(items);

        int i = 0;
        Timeline handles = Timeline.createSequence();
        handles.beginParallel();
        // All tweens join one parallel block, so every card moves at the same time with alpha 1
        // and duration 0.5.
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

}
