package app.layout.anchor;

import node.DataListener;
import app.fenlelia.view.CardViewFactory;
import app.model.cards.CardGroup;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/**
 * Base for painters bound to one style, tween manager and card group, all fixed at construction.
 */
public abstract class BaseAnchorPainter implements Refreshable {

    public final CardViewFactory style;
    public final TweenManager tweenManager;
    public final CardGroup anchorType;

    public BaseAnchorPainter(CardViewFactory style, TweenManager tweenManager, CardGroup anchorType) {
        this.style = style;
        this.tweenManager = tweenManager;
        this.anchorType = anchorType;
    }

    /**
     * Adds six handles to the batch, each with one target value, in index order 5, 4,
     * 1, 2, 6, 7.
     */
    public void addHandles(Timeline batch, DataListener node,
                                     float x, float y, float rotation, float width, float height,
                                     float opacity, float duration) {
        // Index 5 carries opacity, not a position.
        Tween handle4 = Tween.to(node, 5, duration);
        handle4.target(opacity);
        batch.push(handle4);

        Tween handle3 = Tween.to(node, 4, duration);
        handle3.target(rotation);
        batch.push(handle3);

        Tween handle1 = Tween.to(node, 1, duration);
        handle1.target(x);
        batch.push(handle1);
        Tween handle2 = Tween.to(node, 2, duration);
        handle2.target(y);
        batch.push(handle2);

        // Index 6 gets the width and index 7 the height.
        Tween handle5 = Tween.to(node, 6, duration);
        handle5.target(width);
        batch.push(handle5);
        Tween handle6 = Tween.to(node, 7, duration);
        handle6.target(height);
        batch.push(handle6);
    }

}
