/*
 * Places a field pile of cards at an anchor that depends on how many groups on the board hold
 * cards. The first card is fanned at -7 degrees and every later one at +7 degrees. setSize fills
 * the per-level anchor table. refresh first refreshes the pile with the previous seat id, then
 * looks up this group's point in the table, falling back to the origin, and tweens each card there
 * in parallel.
 */
package app.ui.render.layout.flow;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardView;
import app.fenlelia.view.CardViewFactory;
import app.fenlelia.view.PileViewRegistry;
import app.layout.anchor.AnchorPositions;
import app.layout.anchor.BaseAnchorPainter;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import app.util.geometry.Positioned;
import app.util.geometry.Vector2;
import app.util.parcel.ParcelHelper;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;
import cardgame.model.Card;

public class ScaledLayout extends BaseAnchorPainter {


    /**
     * Filled by setSize; refresh reads it first by level and then by group.
     */
    public AnchorPositions positions = new AnchorPositions();
    public float itemWidth, itemHeight;
    /**
     * Working points for the fan. anchor starts at the table point and moves card by card, and
     * pivot is set to (point.x - itemWidth, point.y + itemHeight).
     */
    public Vector2 pivot = new Vector2(0f, 0f);
    public Vector2 anchor = new Vector2(0f, 0f);

    public ScaledLayout(CardViewFactory factoryStyle, TweenManager batchRenderer, CardGroup anchorType) {
        super(factoryStyle, batchRenderer, anchorType);


    }

    public void setSize(float w, float h) {

        // Items are 70% of card size; for example, 100x150 cards give 70x105 items.
        itemWidth = style.cardWidth * 0.7f;
        itemHeight = style.cardHeight * 0.7f;

        positions.computePositions(w, h, itemWidth, itemHeight);
    }

    @Override
    public void refresh() {

        CardGroup anchorGroup = this.anchorType;

        // For any field pile after the first, the previous pile is refreshed first.
        if(anchorGroup.seatId > ComponentRegistry.getComponent(BoardModel.class).firstGroupId){
            CardGroup pile = ComponentRegistry.getComponent(BoardModel.class).getGroup(anchorGroup.seatId - 1); // previous pile
            PileViewRegistry registry = ComponentRegistry.getComponent(PileViewRegistry.class);
            registry.get(pile).refresh();

        }

        // Count players that still hold cards
        int levels = 0;

        // levels is the number of groups holding at least one card. It is 3, for example, when one
        // of four groups is empty, and it selects the table row.
        for (int i = 0; i < ComponentRegistry.getComponent(BoardModel.class).groups.size(); i++) {
            if (!ComponentRegistry.getComponent(BoardModel.class).groups.get(i).readonlyCards.isEmpty()) {
                levels++;
            }
        }

        Positioned position = positions.anchorsByLevel.get(levels).get(anchorType);

        // Fall back to the origin when no position is registered
        if (position == null) {
            position = AnchorPositions.ORIGIN;
        }

        Vector2 point = (Vector2) position;
        anchor.x = point.x;
        anchor.y = point.y;
        // anchor and pivot are reset from the table point on each refresh, so moves from the
        // previous refresh do not build up.
        pivot.x = point.x - itemWidth;
        pivot.y = point.y + itemHeight;

        Timeline handles = Timeline.createSequence();
        handles.beginParallel();

        int i = 0;

        for (Card unit : anchorType.readonlyCards) {
            CardView card = style.create(unit);

            card.show();

            float rotation = 0f;
            int slot = 0;
            if (i == 0) {


                // The first card's point comes from rotatePoint with -7, the same angle as the
                // card's rotation, and the card takes layer 1.
                ParcelHelper.rotatePoint(anchor, pivot, -7f);
                rotation = -7f;
                slot = 1;
            } else {

                // Each later card starts from anchor as the card before left it. It passes anchor
                // to rotatePoint with +7 and then shifts it by 3% of the item width and -5% of the
                // item height; with 70x105 items the shift is (2.1, -5.25). All later cards share
                // layer 2.
                ParcelHelper.rotatePoint(anchor, pivot, +7f);
                anchor.x += itemWidth * 0.03f;
                anchor.y += -itemHeight * 0.05f;

                rotation = 7f;
                slot = 2;
            }
            card.setSortingLayer(slot);



            addHandles(handles, card, anchor.x, anchor.y, rotation, itemWidth, itemHeight, 1f, 0.5f);

            i++;

        }
        handles.start(tweenManager);


    }



}
