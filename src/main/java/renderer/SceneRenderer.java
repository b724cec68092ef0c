/*
 * Drives one OpenGL ES 2.0 frame for the current scene. It turns wall-clock time into elapsed
 * seconds, counts down sprites and lets the scene update, which re-sorts its nodes. It then clears
 * the screen and draws each visible node with the shader program that matches its type. resize
 * sets the GL viewport, reloads the cached textures and builds the projection and look-at matrices
 * that drawFrame multiplies, so it is expected to run before frames are drawn. Setting finished
 * makes the next drawFrame tear down the shared registries and finish the activity instead of
 * drawing.
 */
package renderer;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.util.parcel.ParcelHelper;

import app.gl.GlActivity;
import animation.Component;
import animation.Sprite;
import animation.SpriteManager;
import node.AbstractNode;
import node.DataListener;
import node.ProgressCircleNode;
import node.SpriteNode;
import node.TextNode;
import app.registry.ComponentRegistry;
import app.registry.Updatable;
import scene.Scene;
import scene.SceneBase;
import shader.ShaderProgram;
import shader.SimpleShaderProgram;
import shader.TextShaderProgram;
import shader.TextureShaderProgram;
import engine.android.core.assets.EntityService;
import app.util.color.RgbaColor;
import app.util.geometry.Vector2;
import app.util.matrix.TransformUtil;
import app.util.pool.ObjectPool;

import java.util.Iterator;
import java.util.Set;

import static android.opengl.GLES20.*;
import static android.opengl.Matrix.multiplyMM;

public class SceneRenderer {
    public final GlActivity activity;
    public Scene scene;
    /**
     * Set by SceneBase.exit and checked at the start of each drawFrame, which then shuts down
     * instead of drawing.
     */
    public boolean finished;
    /**
     * Surface size in pixels, replaced on each resize; it stays 0 by 0 until then, and
     * SceneBase.drawFrame reads that as no layout yet.
     */
    public Vector2 viewport;
    public final Context context;
    /**
     * Only textureProgram gates drawing; the text and simple programs must be set before a
     * TextNode or ProgressCircleNode is drawn.
     */
    public TextureShaderProgram textureProgram;
    public TextShaderProgram textProgram;
    public SimpleShaderProgram simpleProgram;

    public RgbaColor clearColor;
    /**
     * Wall-clock milliseconds of the previous frame; 0 means no frame has run yet.
     */
    public long lastFrameTime;

    public SceneRenderer(GlActivity activity) {
        context = activity.getApplicationContext();
        viewport = new Vector2(0, 0);
        clearColor = new RgbaColor(1, 1, 1, 1);
        this.activity = activity;
    }

    public void drawFrame() {
        // Seconds since the previous frame; the first frame counts as 0.
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis();
        }
        // For example, frames at 1000 ms and 1016 ms give (1016 - 1000) / 1000 = 0.016 s.
        float elapsed = (System.currentTimeMillis() - lastFrameTime) / 1000f;
        lastFrameTime = System.currentTimeMillis();
        // Teardown path: the scene is released, each registered component gets one last update,
        // and the component, pool and sprite registries are emptied before the activity finishes;
        // on this frame nothing is drawn and no sprite is counted down.
        if (finished) {
            scene.release();
            for (Updatable component : ComponentRegistry.components.values()) {
                component.update();
            }
            ComponentRegistry.components.clear();
            ObjectPool.instance.pools.clear();
            SpriteManager.instance.sprites.clear();
            this.activity.finish();
            return;
        }
        // count down the active sprites and notify their listeners once they run out
        SpriteManager spriteManager = SpriteManager.instance;
        if (!spriteManager.sprites.isEmpty()) {
            Iterator<Component> iterator = spriteManager.sprites.iterator();
            while (iterator.hasNext()) {
                // Every entry in the sprite set is cast to Sprite, so only Sprite components may
                // be stored there.
                Sprite sprite = (Sprite) iterator.next();
                // timeLeft falls by one per second, so a sprite starting at 1 runs out after about
                // one second.
                sprite.timeLeft -= elapsed;
                // active is cleared before the listener runs, so onFinished fires once per sprite;
                // the sprite is then removed below in the same pass, as is any sprite made
                // inactive elsewhere.
                if (sprite.active && sprite.timeLeft <= 0) {
                    sprite.active = false;
                    Sprite.Listener listener = sprite.listener;
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
                if (!sprite.active) {
                    // Removal goes through the iterator so the set can shrink while it is being
                    // walked.
                    iterator.remove();
                }
            }
        }
        // Runs before drawing, so a SceneBase whose node list changed re-sorts it by sortingLayer
        // and this frame already draws in the new order.
        if(scene != null){
            scene.update(elapsed);
        }

        glClear(GL_COLOR_BUFFER_BIT);

        // view = projection × temp, where temp is the look-at matrix and projection is the
        // orthographic matrix, both set in resize.
        multiplyMM(TransformUtil.view, 0, TransformUtil.projection, 0, TransformUtil.temp, 0);
        if (scene != null) {
            EntityService entityService = ComponentRegistry.getComponent(EntityService.class);
            // Without an EntityService or a texture program, nothing is drawn and only the cleared
            // screen shows.
            if (entityService != null && textureProgram != null) {
                // Nodes are drawn in list order, which update keeps ascending by sortingLayer, so
                // higher layers are drawn later; scene must be a SceneBase here.
                for (int ii = 0; ii < ((SceneBase) scene).nodes.size(); ++ii) {
                    DataListener data = ((SceneBase) scene).nodes.get(ii);
                    if (data != null) {
                        AbstractNode node = (AbstractNode) data;
                        // Only an opacity of exactly 0 is skipped; any other value, however small,
                        // is drawn.
                        if (node.opacity != 0) {
                            // The transform is applied first because each branch below uploads
                            // TransformUtil.modelView as the matrix uniform.
                            TransformUtil.applyTransform(data);
                            ShaderProgram shaderProgram;
                            // Both textured branches bind to texture unit 0, which is why the
                            // sampler uniform is set to 0.
                            if (data instanceof SpriteNode) {
                                GLES20.glUseProgram(textureProgram.program);
                                SpriteNode spriteNode = (SpriteNode) data;
                                String texture = spriteNode.texture.image.path;
                                // Assumes the texture path is already loaded; a missing id makes
                                // the unboxing throw.
                                int textureId = entityService.getTextureId(texture);
                                glUniformMatrix4fv(textureProgram.matrixLocation, 1, false, TransformUtil.modelView, 0);
                                glActiveTexture(GL_TEXTURE0);
                                glBindTexture(GL_TEXTURE_2D, textureId);
                                glUniform1i(textureProgram.textureUnitLocation, 0);
                                glUniform1f(textureProgram.opacityLocation, node.opacity);
                                glUniform4fv(textureProgram.textureOverlayColorLocation, 1, node.overlayColor.components, 0);
                                shaderProgram = this.textureProgram;
                            } else if (data instanceof TextNode) {
                                GLES20.glUseProgram(this.textProgram.program);
                                TextNode textNode = (TextNode) data;
                                String font = textNode.font.texturePath;
                                // The font texture is looked up by path in the same way as a
                                // sprite image.
                                int textureId = entityService.getTextureId(font);
                                glUniformMatrix4fv(textProgram.matrixLocation, 1, false, TransformUtil.modelView, 0);
                                glActiveTexture(GL_TEXTURE0);
                                glBindTexture(GL_TEXTURE_2D, textureId);
                                glUniform1i(textProgram.textureUnitLocation, 0);
                                glUniform1f(textProgram.opacityLocation, node.opacity);
                                glUniform4fv(textProgram.textColorLocation, 1, textNode.color.components, 0);
                                shaderProgram = this.textProgram;
                            } else if (data instanceof ProgressCircleNode) {
                                // Progress circles use the untextured program, so only the matrix,
                                // colour and opacity are set.
                                GLES20.glUseProgram(simpleProgram.program);
                                RgbaColor color = ((ProgressCircleNode) data).color;
                                glUniformMatrix4fv(simpleProgram.matrixLocation, 1, false, TransformUtil.modelView, 0);
                                glUniform4fv(simpleProgram.colorLocation, 1, color.components, 0);
                                glUniform1f(simpleProgram.opacityLocation, node.opacity);
                                shaderProgram = this.simpleProgram;
                            } else {
                                // Any other node type aborts the frame with an exception, so each
                                // new AbstractNode subclass needs its own branch here.
                                throw new RuntimeException("Don't know how to render node of type " + data.getClass().getSimpleName());
                            }
                            // The chosen program is handed to the node first, then its render
                            // state is applied, then it draws.
                            data.onData(shaderProgram);
                            node.applyRenderState(this);
                            node.draw();
                            // Face culling is switched off after drawing a node rotated about Y,
                            // so that state does not carry into the next node.
                            if (node.rotationY != 0) {
                                glDisable(GL_CULL_FACE);
                            }
                        }
                    }
                }
            }
        }
    }

    public void resize(int width, int height) {
        glViewport(0, 0, width, height);
        viewport = new Vector2((float) width, (float) height);
        // Each cached texture path is deleted and then loaded again for the new surface.
        EntityService entityService = ComponentRegistry.getComponent(EntityService.class);
        if (entityService != null) {
            Set<String> keys = entityService.textures.keySet();
            for (String url : keys) {
                ParcelHelper.deleteTexture(entityService.textures.get(url));
                entityService.loadTexture(url);
            }
        }
        float w = (float) width;
        float h = (float) height;
        // Left 0, right w, bottom h, top 0 puts the origin at the top-left with y growing
        // downward; on a 1080 by 1920 surface, x runs from 0 to 1080 and y from 0 to 1920.
        Matrix.orthoM(TransformUtil.projection, 0, 0, w, h, 0, 50, 1000);

        // With the eye at z = 2 looking at the origin, the near and far planes at 50 and 1000 keep
        // world z from -48 to -998 visible.
        Matrix.setLookAtM(TransformUtil.temp, 0, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);

        // The scene redoes layout and projection for the new size; scene must be a SceneBase.
        if (scene != null) {
            SceneBase sceneBase = (SceneBase) scene;
            sceneBase.layoutNodes();
            sceneBase.updateProjection();
        }
    }
}
