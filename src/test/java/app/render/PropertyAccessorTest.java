/*
 * Checks that a PropertyAccessor registered for AbstractNode lets the tween engine move, resize,
 * turn and fade a sprite node. Four one-second tweens run in parallel inside one timeline and are
 * then advanced by hand. After 0.5 s the x position is checked halfway, and after 1.1 s every
 * target is checked, including the node's vertex buffer.
 */
package app.render;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import engine.android.core.assets.atlas.Texture;
import engine.android.core.assets.atlas.TextureAtlas;
import node.AbstractNode;
import node.SpriteNode;

import org.junit.Test;

public class PropertyAccessorTest {

    @Test
    public void tweensMoveResizeTurnAndFadeNodes() {
        Tween.registerAccessor(AbstractNode.class, new PropertyAccessor());
        // A 50 by 70 region of a 100 by 100 page; setSize then makes the node 10 by 14, which the
        // width check later relies on still holding.
        SpriteNode card = new SpriteNode(new Texture(new TextureAtlas("cards.png", 100, 100), 0, 0, 50, 70));
        card.setSize(10, 14);
        TweenManager manager = new TweenManager();
        // a parallel batch as the table's layouts build it
        Timeline.createSequence().beginParallel()
                .push(Tween.to(card, 3, 1f).target(100, 50))
                .push(Tween.to(card, 7, 1f).target(140))
                .push(Tween.to(card, 4, 1f).target(30))
                .push(Tween.to(card, 5, 1f).target(0.5f))
                .start(manager);
        // Halfway through the one-second tween, the library's default in-out easing is also
        // halfway, so x moving from 0 to 100 reads 50.
        manager.update(0.5f);
        assertEquals(50, card.position.x, 1e-3);
        // 0.6 s more passes the one-second end, so every tween is clamped to its target value.
        manager.update(0.6f);
        assertEquals(100, card.position.x, 1e-3);
        assertEquals(50, card.position.y, 1e-3);
        assertEquals(10, card.size.x, 1e-3);
        assertEquals(140, card.size.y, 1e-3);
        assertEquals(30, card.rotationZ, 1e-3);
        assertEquals(0.5f, card.opacity, 1e-6);
        // the new size reached the vertex buffer: the second vertex is the top left corner
        assertEquals(-70, card.buffer.buffer.get(5), 1e-3);
    }
}
