package engine.android.core.assets.atlas;

import engine.android.gl.graphics.TextureRegion;

/**
 * Named region of an atlas page, with its size in pixels.
 */
public class Texture extends TextureRegion {
    public final float width, height;
    /** The atlas whose page holds this region; image.path is the page's texture key. */
    public final TextureAtlas image;

    public Texture(TextureAtlas image, float x, float y, float width, float height) {
        // UVs come from the page size; width and height are kept in pixels because TextureRegion
        // holds only page fractions.
        super(x, y, width, height, image.width, image.height);
        this.width = width;
        this.height = height;
        this.image = image;
    }
}
