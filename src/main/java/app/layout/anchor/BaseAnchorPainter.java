package app.layout.anchor;

import node.DataListener;
import app.fenlelia.view.CardViewFactory;
import app.model.cards.CardGroup;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/**
 * Base for painters bound to one style, renderer and card group, all fixed at construction.
 */
public abstract class BaseAnchorPainter implements Refreshable {

    public final CardViewFactory style;
    public final TweenManager renderer;
    public final CardGroup anchorType;

    public BaseAnchorPainter(CardViewFactory style, TweenManager renderer, CardGroup anchorType) {
        this.style = style;
        this.renderer = renderer;
        this.anchorType = anchorType;
    }

    /**
     * Adds six handles to the batch, each with one target value, in index order 5, 4,
     * 1, 2, 6, 7.
     */
    public void addHandles(Timeline batch, DataListener space,
                                     float position1, float position2, float position3, float position4, float position5,
                                     float scale, float depth) {
        // Index 5 carries scale, not a position.
        Tween handle4 = Tween.to(space, 5, depth);
        handle4.target(scale);
        batch.push(handle4);

        Tween handle3 = Tween.to(space, 4, depth);
        handle3.target(position3);
        batch.push(handle3);

        Tween handle1 = Tween.to(space, 1, depth);
        handle1.target(position1);
        batch.push(handle1);
        Tween handle2 = Tween.to(space, 2, depth);
        handle2.target(position2);
        batch.push(handle2);

        // Index 6 gets position4 and index 7 gets position5, so argument names and index numbers
        // differ.
        Tween handle5 = Tween.to(space, 6, depth);
        handle5.target(position4);
        batch.push(handle5);
        Tween handle6 = Tween.to(space, 7, depth);
        handle6.target(position5);
        batch.push(handle6);
    }

}
