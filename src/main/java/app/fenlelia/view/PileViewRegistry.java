package app.fenlelia.view;

import app.fenlelia.table.TableScreen;
import app.game.state.GameState;
import app.layout.anchor.Refreshable;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import app.registry.Updatable;
import app.ui.render.layout.flow.BadgeLayout;
import app.ui.render.layout.flow.ListLayout;
import app.ui.render.layout.flow.PointLayout;
import app.ui.render.layout.flow.RightLayout;
import app.ui.render.layout.flow.ScaledLayout;
import app.ui.render.layout.flow.StackLayout;
import app.ui.render.layout.flow.TopLayout;
import aurelienribon.tweenengine.TweenManager;
import node.AbstractNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The painter of each card group: the stock as a badge, the discard off the table, the human's
 * hand in arcs, the other hands along the top and the field piles in the middle.
 */
public class PileViewRegistry implements Updatable {
    public final Map<CardGroup, Refreshable> views = new HashMap<>();
    public final TweenManager tweenManager;

    public PileViewRegistry(TweenManager tweenManager) {
        this.tweenManager = tweenManager;
    }

    public Refreshable getView(CardGroup group) {
        // Null for a group that has no painter, such as any group before reset or one added after
        // it.
        return views.get(group);
    }

    public Refreshable getPileView(CardGroup group) {
        return views.get(group);
    }

    public Refreshable get(CardGroup group) {
        return views.get(group);
    }

    /**
     * Despite its name, this only looks up the painter and changes nothing.
     */
    public Refreshable update(CardGroup group) {
        return views.get(group);
    }

    /**
     * Builds the painters for every group of the board, sized to the screen: the hand's first arc
     * just above the fence, the field's piles around the glade's centre.
     */
    public void reset() {
        BoardModel board = ComponentRegistry.getComponent(BoardModel.class);
        CardViewFactory factory = ComponentRegistry.getComponent(CardViewFactory.class);
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        LayoutConfig config = ComponentRegistry.getComponent(LayoutConfig.class);
        float w = config.screenWidth;
        float h = config.screenHeight;
        TableScreen table = ComponentRegistry.getComponent(TableScreen.class);
        AbstractNode glade = table.getNode(TableScreen.NODE_FLAG_GLADE);
        // Old painters are all dropped, so groups added since the last reset get no painter.
        views.clear();

        views.put(board.trumpPile, new BadgeLayout(gameState, table, factory, tweenManager, board.trumpPile));

        // With y down, a fence at 1000 and a card height of 150 give y 2150, past the fence.
        PointLayout discard = new PointLayout(factory, tweenManager, board.discardPile);
        // The discard goes off the table, behind the fence.
        discard.setPosition(factory.cardWidth, 2 * table.getNode(TableScreen.NODE_FLAG_FENCE).position.y + factory.cardHeight);
        views.put(board.discardPile, discard);

        StackLayout hand = new StackLayout(board, factory, tweenManager, board.hand);
        // The hand lies right of the human's stump.
        float left = table.getNode(TableScreen.NODE_FLAG_STUMP).size.x + 0.04f * w;
        // The hand's centre lies midway between the stump's right side and the screen edge: w 1920
        // and left 300 give 1110.
        hand.slots.offset = (w + left) / 2;
        // The hand spans 90% of the width right of the stump: (1920 - 300) x 0.9 = 1458.
        hand.slots.padding = (w - left) * 0.9f;
        hand.slots.minSize = factory.cardWidth;
        hand.slots.baseSize = factory.cardHeight;
        // The tallest the hand may grow is the fence's y less a fifth of a card height.
        hand.slots.maxSize = table.getNode(TableScreen.NODE_FLAG_FENCE).position.y - factory.cardHeight * 0.2f;
        views.put(board.hand, hand);

        TopLayout topLeft = new TopLayout(factory, tweenManager, board.topLeftSeat, gameState);
        topLeft.setSize(w, h);
        views.put(board.topLeftSeat, topLeft);

        RightLayout topRight = new RightLayout(factory, tweenManager, board.topRightSeat, gameState);
        topRight.setSize(w, h);
        views.put(board.topRightSeat, topRight);

        ListLayout topNew = new ListLayout(factory, tweenManager, board.topNewPlayer);
        topNew.setSize(w, h);
        views.put(board.topNewPlayer, topNew);

        // Only the field piles on the board at this moment get a painter.
        for (CardGroup pile : board.groups) {
            ScaledLayout field = new ScaledLayout(factory, tweenManager, pile);
            // The height is twice the glade's middle y, so the field's middle is the glade's: y
            // 200 and height 400 give 800.
            field.setSize(w, 2 * (glade.position.y + glade.size.y / 2));
            views.put(pile, field);
        }
    }

    @Override
    public void update() {
    }
}
