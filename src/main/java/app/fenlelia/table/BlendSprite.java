/*
 * Sprite node that, when its blend flag is set, switches the GL blend function before it is drawn;
 * with the flag off this override changes no blend state.
 */
package app.fenlelia.table;

import android.opengl.GLES20;

import engine.android.core.assets.atlas.Texture;
import node.SpriteNode;
import renderer.SceneRenderer;

public class BlendSprite extends SpriteNode {

    /**
     * Fixed at construction; TableNodeFactory passes the current skin's useBlend here.
     */
    public final boolean blend;

    public BlendSprite(TableNodeFactory nodeFactory, Texture texture, boolean blend) {
        super(texture);
        this.blend = blend;
    }

    @Override
    public void applyRenderState(SceneRenderer renderer) {
        if (blend) {
            // multiply-style blending with what is already drawn
            GLES20.glBlendFunc(GLES20.GL_DST_COLOR, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

}
