package app.layout.anchor;

import app.anim.Animatable;
import app.game.CardViewFactory;
import app.model.cards.CardGroup;
import c.a.c_2;
import c.a.d_2;
import c.a.h_2;

/**
 * Base for painters bound to one style, renderer and card group, all fixed at construction.
 */
public abstract class BaseAnchorPainter implements Refreshable {

    public final CardViewFactory style;
    public final h_2 renderer;
    public final CardGroup anchorType;

    public BaseAnchorPainter(CardViewFactory style, h_2 renderer, CardGroup anchorType) {
        this.style = style;
        this.renderer = renderer;
        this.anchorType = anchorType;
    }

    /**
     * Adds six handles to the batch, each set with one value at index 0 of D, in index order 5, 4,
     * 1, 2, 6, 7.
     */
    public void addHandles(c_2 batch, Animatable space,
                                     float position1, float position2, float position3, float position4, float position5,
                                     float scale, float depth) {
        // Index 5 carries scale, not a position.
        d_2 handle4 = d_2.b(space, 5, depth);
        handle4.D[0] = scale;
        batch.a(handle4);

        d_2 handle3 = d_2.b(space, 4, depth);
        handle3.D[0] = position3;
        batch.a(handle3);

        d_2 handle1 = d_2.b(space, 1, depth);
        handle1.D[0] = position1;
        batch.a(handle1);
        d_2 handle2 = d_2.b(space, 2, depth);
        handle2.D[0] = position2;
        batch.a(handle2);

        // Index 6 gets position4 and index 7 gets position5, so argument names and index numbers
        // differ.
        d_2 handle5 = d_2.b(space, 6, depth);
        handle5.D[0] = position4;
        batch.a(handle5);
        d_2 handle6 = d_2.b(space, 7, depth);
        handle6.D[0] = position5;
        batch.a(handle6);
    }

}
