/*
 * Lays out the hand's cards in one or more stacked arcs from a 36-item carousel and tweens each
 * view into its item. refresh reads the drag state to set how far the carousel spreads and how
 * long the tweens last. It splits the cards into groups of at most 7, 9 or 11 and arranges each
 * group with a spread that shrinks group by group. It numbers sorting layers so that earlier
 * groups draw on top, and it sets the carousel back to compact at the end.
 */
package app.ui.render.layout.flow;

import app.game.state.GameState;
import app.game.state.drag.states.ActiveDragState;
import app.game.state.drag.states.DragState;
import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardView;
import app.fenlelia.view.CardViewFactory;
import app.layout.LayoutStrategy;
import app.layout.anchor.BaseAnchorPainter;
import app.layout.arc.Carousel;
import app.layout.arc.LayoutItem;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;
import cardgame.model.Card;

import java.util.List;

public class StackLayout extends BaseAnchorPainter {

    /**
     * Holds the items, the per-group sublists and the spread and density state; refresh reads and
     * changes all of these.
     */
    public final Carousel slots;

    public StackLayout(BoardModel boardModel, CardViewFactory factoryStyle, TweenManager batchRenderer, CardGroup anchorType) {
        super(factoryStyle, batchRenderer, anchorType);
        // One item for every card a hand can hold: the whole deck.
        this.slots = new Carousel(36);
    }

    @Override
    public void refresh() {
        DragState drag = ComponentRegistry.getComponent(GameState.class).state;

        float duration = 0.5f;
        float alpha = 1.0f;
        // Only these three phases change the level or density. In any other phase the carousel
        // keeps the compact density left by the previous refresh, and duration stays 0.5.
        switch (drag.phase()) {
            case ANIMATING_BACK,
                    ANIMATING_TO_TARGET,
                    IDLE:
                if (drag instanceof ActiveDragState && ((ActiveDragState) drag).lifted) {
                    // While the drag is active, the carousel level and the duration passed to
                    // addHandles both follow the drag progress; otherwise the carousel is expanded
                    // and the duration stays 0.5.
                    slots.setLevel(((ActiveDragState) drag).progress());
                    // For example, a progress of 0.4 gives a duration of 0.2.
                    duration *= ((ActiveDragState) drag).progress();
                } else {
                    slots.setDensity(Carousel.Density.EXPANDED);
                }

                break;

        }

        int cardCount = anchorType.readonlyCards.size();
        slots.count = cardCount;

        slots.groups.clear();
        // Up to 14 cards use groups of 7, 15 to 21 use 9, and more than 21 use 11. With 20 cards
        // the limit is 9, giving groups [0,9), [9,18) and [18,20).
        int maxArcItems = slots.count > 21 ? 11 : slots.count > 14 ? 9 : 7;
        int start = 0;
        while (start < slots.count) {
            int end = Math.min(start + maxArcItems, slots.count);
            int itemCount = end - start;

            // A group of exactly two items, like the last group in that example, is laid out in a
            // line instead of an arc.
            LayoutStrategy arrangement = (itemCount == 2)
                    ? slots.linearLayout
                    : slots.arcLayout;

            arrangement.setBounds(
                    slots.offset,
                    slots.currentSpread,
                    slots.padding,
                    slots.minSize,
                    slots.baseSize
            );

            // subList is a view, so arrange writes straight into slots.items, which the card loop
            // later reads by index.
            List<LayoutItem> layoutItems = slots.items.subList(start, end);
            arrangement.arrange(layoutItems);

            slots.groups.add(layoutItems);
            // Each following group is arranged with a spread smaller by the current radius.
            slots.currentSpread -= slots.currentRadius;

            start += maxArcItems;
        }


        // Sorting layers are handed out from the last group backwards, starting at 5
        int slotIndex = 5;
        // In the 20-card example the last group gets layers 5 and 6, the middle group 7 to 15 and
        // the first group 16 to 24, so the first group draws on top.
        for (int group = slots.getGroups().size() - 1; group >= 0; group--) {
            for (LayoutItem item : slots.getGroups().get(group)) {
                item.slot = slotIndex++;
            }
        }

        int i = 0;
        Timeline handles = Timeline.createSequence();
        handles.beginParallel();

        for (Card unit : anchorType.readonlyCards) {

            CardView card = style.create(unit);

            if (slots.count < i) {
                throw new RuntimeException("There is only " + slots.count + " active slots , cannot provide slot at position " + i);
            }
            LayoutItem item = slots.items.get(i);
            card.setSortingLayer(item.slot);
            card.show();
            // Running tweens on the view are stopped first, so an earlier move does not compete
            // with the new tweens.
            tweenManager.killTarget(card);
            addHandles(handles, card, item.position.x, item.position.y, item.rotation, style.cardWidth, style.cardHeight, alpha, duration);
            i++;
        }


        handles.start(tweenManager);
        // Density changes only after the tweens are built, so it takes effect on the next refresh.
        slots.setDensity(Carousel.Density.COMPACT);

    }


}
