/*
 * Sends every card of a group to one shared point. Each view is tweened in parallel with rotation
 * 300 and a size taken from the view's own pivot.
 */
package app.ui.render.layout.flow;

import app.fenlelia.view.CardView;
import app.fenlelia.view.CardViewFactory;
import app.layout.anchor.BaseAnchorPainter;
import app.model.cards.CardGroup;
import app.util.geometry.Positioned;
import app.util.geometry.Vector2;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;
import cardgame.model.Card;

public class PointLayout extends BaseAnchorPainter {


    /**
     * Null until setPosition runs, and refresh casts it to Vector2, so setPosition must be called
     * first.
     */
    public Positioned offset;

    @Override
    public void refresh() {

        Timeline handles = Timeline.createSequence();
        handles.beginParallel();

        for (Card unit : anchorType.readonlyCards) {

            CardView card = style.create(unit);


            addHandles(handles, card, ((Vector2) offset).x, ((Vector2) offset).y, 300f, card.pivot.x, card.pivot.y, 1f, 0.5f);
        }


        handles.start(tweenManager);
    }

    public PointLayout(CardViewFactory factoryStyle, TweenManager batchRenderer, CardGroup anchorType) {
        super(factoryStyle, batchRenderer, anchorType);

    }

    public void setPosition(float w, float v) {
        // For example, setPosition(800, 600) gives the point (-400, 300).
        offset = new Vector2(-w / 2f, v / 2f);
    }
}
