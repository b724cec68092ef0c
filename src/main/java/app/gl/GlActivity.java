package app.gl;

import android.app.Activity;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import app.input.TouchHandlerList;
import app.registry.ComponentRegistry;
import engine.android.core.assets.EntityService;
import renderer.SceneRenderer;
import shader.SimpleShaderProgram;
import shader.TextShaderProgram;
import shader.TextureShaderProgram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hosts the GL surface: registers the touch list and the entity service, builds the shader
 * programs when the surface is created and draws renderer.scene every frame. Subclasses set
 * renderer.scene; building it in onSurfaceCreated (after super) runs it on the GL thread, where
 * textures can be uploaded.
 */
public class GlActivity extends Activity implements GLSurfaceView.Renderer {
    public GLSurfaceView surfaceView;
    public SceneRenderer renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The touch list and the entity service are registered before the renderer and the surface
        // are made.
        ComponentRegistry.components.put(TouchHandlerList.class, new TouchHandlerList());
        ComponentRegistry.components.put(EntityService.class, new EntityService(getApplicationContext()));
        renderer = new SceneRenderer(this);
        surfaceView = new GLSurfaceView(this);
        // An OpenGL ES 2.0 context, which the GLES20 calls and shader programs need.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        setContentView(surfaceView);
    }

    @Override
    protected void onPause() {
        // The surface pauses and resumes with the activity, as GLSurfaceView requires.
        super.onPause();
        surfaceView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView.onResume();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread each time the surface is created, including after a lost context,
        // so the programs are built anew each time.
        renderer.textureProgram = new TextureShaderProgram(this);
        renderer.textProgram = new TextShaderProgram(this);
        renderer.simpleProgram = new SimpleShaderProgram(this);
        GLES20.glEnable(GLES20.GL_BLEND);
        // The colour is read once here; a later change to renderer.clearColor takes effect only
        // when the surface is created again.
        float[] clear = renderer.clearColor.components;
        GLES20.glClearColor(clear[0], clear[1], clear[2], clear[3]);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        renderer.resize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        renderer.drawFrame();
    }

    /** Hands the touch, in 0..1 of the surface, to the GL thread. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Values are read on the UI thread because the event may be reused once this returns; only
        // plain values cross to the GL thread.
        final int action = event.getActionMasked();
        // Example: x 540 on a surface 1080 wide gives 0.5.
        final float x = event.getX() / surfaceView.getWidth();
        final float y = event.getY() / surfaceView.getHeight();
        surfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                dispatchTouch(action, x, y);
            }
        });
        // Every touch is consumed, even action types that dispatchTouch ignores.
        return true;
    }

    /**
     * Offers the touch to the listeners from the highest z down until one takes it; works on a copy
     * since a click may add or remove listeners.
     */
    public void dispatchTouch(int action, float x, float y) {
        TouchHandlerList handlerList = ComponentRegistry.getComponent(TouchHandlerList.class);
        if (handlerList == null) {
            return;
        }
        // The reversed depth comparator puts the highest z first.
        List<TouchHandlerList.Listener> listeners = new ArrayList<>(handlerList.listeners);
        Collections.sort(listeners, Collections.reverseOrder(handlerList.depthComparator));
        for (TouchHandlerList.Listener listener : listeners) {
            boolean taken;
            if (action == MotionEvent.ACTION_DOWN) {
                taken = listener.onTouchDown(x, y);
            } else if (action == MotionEvent.ACTION_MOVE) {
                taken = listener.onTouchMove(x, y);
            } else if (action == MotionEvent.ACTION_UP) {
                taken = listener.onTouchUp(x, y);
            } else {
                // Other actions, such as cancel or a second finger, reach no listener.
                return;
            }
            if (taken) {
                return;
            }
        }
    }
}
