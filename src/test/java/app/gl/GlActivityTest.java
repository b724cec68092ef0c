/*
 * Runs a small scene on the GL host activity under Robolectric by calling its surface, frame and
 * touch methods directly. startScene creates the surface, loads two atlases and a font from the
 * EntityService in ComponentRegistry, and builds a sprite, a label, a progress circle and a
 * button. It then installs the scene and reports the surface size so that layoutNodes runs. The
 * first test checks the three shader programs and their sources, the uploaded textures, the layout
 * after two frames, and the conversion of pixel touches to the 0..1 range. The second test checks
 * that a timed sprite survives its first frame, and the @After hook empties the static registry
 * and sprite list between tests.
 */
package app.gl;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import animation.Sprite;
import animation.SpriteManager;
import app.input.TouchHandlerList;
import app.registry.ComponentRegistry;
import app.util.parcel.ParcelHelper;
import engine.android.core.assets.EntityService;
import engine.android.core.assets.atlas.TextureAtlas;
import engine.android.gl.graphics.font.Font;
import mkisly.card.game.fenlelia.R;
import node.ButtonNode;
import node.ProgressCircleNode;
import node.SpriteNode;
import node.TextNode;
import renderer.SceneRenderer;
import scene.SceneBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Runs a small scene the way the GL host does: surface created, changed, frames, touches. */
@RunWith(RobolectricTestRunner.class)
public class GlActivityTest {

    /** Lays the sprite out over the left half of the screen, the button over the bottom right quarter. */
    static class TestScene extends SceneBase {
        /**
         * Filled in by startScene before the scene is given to the renderer, because layoutNodes
         * reads both fields and the tests read them afterwards.
         */
        SpriteNode sprite;
        ButtonNode button;

        TestScene(SceneRenderer renderer) {
            super(renderer);
        }

        @Override public void beforeDraw() {}
        @Override public void afterDraw() {}
        @Override public void updateProjection() {}

        @Override
        public void layoutNodes() {
            // For a 1000 by 2000 viewport, this gives a 500 by 2000 sprite and a 500 by 1000
            // button placed at (500, 1000). The touch at three quarters of each axis in the first
            // test has to land inside that button.
            sprite.setSize(renderer.viewport.x / 2, renderer.viewport.y);
            button.setPosition(renderer.viewport.x / 2, renderer.viewport.y / 2);
            button.setSize(renderer.viewport.x / 2, renderer.viewport.y / 2);
        }
    }

    /**
     * JUnit makes a new test instance per method, so each test builds and sets up its own
     * activity.
     */
    GlActivity activity = Robolectric.buildActivity(GlActivity.class).setup().get();

    @After
    public void clear() {
        // ComponentRegistry.components and the sprite list are static, so without this a later
        // test would see this test's components and sprites.
        ComponentRegistry.components.clear();
        SpriteManager.instance.sprites.clear();
    }

    TestScene startScene() {
        // Called before anything else, because the EntityService read next is expected to be in
        // ComponentRegistry once the surface has been created.
        activity.onSurfaceCreated(null, null);
        EntityService entities = ComponentRegistry.getComponent(EntityService.class);
        TextureAtlas ui = entities.loadAtlas("ui_atlas_classic");
        Font font = entities.loadFont("pelmeshka");
        TestScene scene = new TestScene(activity.renderer);
        // Each node is built from a texture looked up by name in an atlas loaded through the same
        // EntityService.
        scene.sprite = new SpriteNode(entities.loadAtlas("cards_atlass").getTexture("ace_spades.png"));
        scene.button = new ButtonNode(ui.getTexture("v_btn.png"), ui.getTexture("v_btn_clicked.png"));
        TextNode label = new TextNode(font, 10);
        label.setText("Потап AV");
        ProgressCircleNode circle = new ProgressCircleNode();
        circle.setSize(40, 40);
        scene.addNode(scene.sprite);
        scene.addNode(label);
        scene.addNode(circle);
        scene.addNode(scene.button);
        // The scene is set before onSurfaceChanged so that the size change reaches this scene's
        // layoutNodes.
        activity.renderer.scene = scene;
        // Uses the surface view's own width and height as the new surface size.
        activity.onSurfaceChanged(null, activity.surfaceView.getWidth(), activity.surfaceView.getHeight());
        return scene;
    }

    @Test
    public void hostBuildsProgramsLoadsAssetsDrawsAndPassesTouches() throws Exception {
        TestScene scene = startScene();
        SceneRenderer renderer = activity.renderer;
        // GL reports a failed program creation as 0, so each of the three handles must be
        // positive.
        assertTrue(renderer.textureProgram.program > 0 && renderer.textProgram.program > 0 && renderer.simpleProgram.program > 0);
        // every name the programs look up is declared in their raw sources
        String texture = ParcelHelper.readRawResource(activity, R.raw.texture_vertex_shader) + ParcelHelper.readRawResource(activity, R.raw.texture_fragment_shader);
        String text = ParcelHelper.readRawResource(activity, R.raw.text_vertext_shader) + ParcelHelper.readRawResource(activity, R.raw.text_fragment_shader);
        String simple = ParcelHelper.readRawResource(activity, R.raw.simple_vertex_shader) + ParcelHelper.readRawResource(activity, R.raw.simple_fragment_shader);
        // The missing name is passed as the assertion message so that a failure says which uniform
        // or attribute was not found in the concatenated sources.
        for (String name : new String[]{"u_Matrix", "u_TextureUnit", "u_opacity", "u_TextureOverlayColor", "a_Position", "a_TextureCoordinates"}) assertTrue(name, texture.contains(name));
        for (String name : new String[]{"u_Matrix", "u_TextureUnit", "u_opacity", "u_TextColor", "a_Position", "a_TextureCoordinates"}) assertTrue(name, text.contains(name));
        for (String name : new String[]{"u_Matrix", "u_Color", "u_opacity", "a_Position"}) assertTrue(name, simple.contains(name));

        EntityService entities = ComponentRegistry.getComponent(EntityService.class);
        // A non-null id shows that the atlas page behind the card sprite's texture region was
        // registered as a texture.
        assertNotNull(entities.getTextureId(scene.sprite.texture.image.path));
        // The same check for the page that holds the glyphs of the font loaded in startScene.
        assertNotNull(entities.getTextureId(entities.fonts.get("pelmeshka").texturePath));
        // the card region is 48 x 68 pixels of its page
        assertEquals(48f / 68f, scene.sprite.texture.width / scene.sprite.texture.height, 1e-6);

        // Two frames are drawn before the layout is checked; after them the sprite's height must
        // equal the full viewport height set by layoutNodes.
        activity.onDrawFrame(null);
        activity.onDrawFrame(null);
        assertEquals(renderer.viewport.y, scene.sprite.size.y, 0);

        // a press and release on the button, in screen pixels, arrive in 0..1 on the GL thread
        final CountDownLatch clicked = new CountDownLatch(1);
        // The latch counts down once on click and lets the test wait for a click that may arrive
        // on another thread.
        scene.button.clickListener = clicked::countDown;
        final float[] seen = new float[2];
        // A listener at z 1000 records the coordinates of the touch-down and returns false for
        // every event, so the button still receives the press.
        ComponentRegistry.getComponent(TouchHandlerList.class).listeners.add(new TouchHandlerList.Listener() {
            public int getZ() { return 1000; }
            public boolean onTouchDown(float x, float y) { seen[0] = x; seen[1] = y; return false; }
            public boolean onTouchMove(float x, float y) { return false; }
            public boolean onTouchUp(float x, float y) { return false; }
        });
        // Three quarters of the viewport on both axes, which lies inside the button's bottom right
        // quarter; the listener must see 0.75 for each, the pixel divided by the viewport size.
        float x = renderer.viewport.x * 0.75f, y = renderer.viewport.y * 0.75f;
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // await returns false after 5 s, turning a lost click into a failed assertion instead of a
        // hang.
        assertTrue(clicked.await(5, TimeUnit.SECONDS));
        assertEquals(0.75f, seen[0], 1e-4);
        assertEquals(0.75f, seen[1], 1e-4);
    }

    @Test
    public void timerRunsOutAfterItsTimeNotOnTheFirstFrame() {
        startScene();
        // Given 0.6 s to run, the sprite must still be active after the first frame, whatever time
        // step that frame uses.
        Sprite timer = new Sprite();
        timer.active = true;
        timer.timeLeft = 0.6f;
        SpriteManager.instance.sprites.add(timer);
        activity.onDrawFrame(null);
        assertTrue(timer.active);
    }
}
