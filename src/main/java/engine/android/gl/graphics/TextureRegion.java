package engine.android.gl.graphics;

/**
 * Rectangle of a texture page in texture coordinates: u1, v1 is the top left corner, u2, v2 the
 * bottom right one.
 */
public class TextureRegion {
    public float u1, v1, u2, v2;

    /** The pixel rectangle x, y, width, height of a page pageWidth by pageHeight. */
    public TextureRegion(float x, float y, float width, float height, float pageWidth, float pageHeight) {
        // For example, x 128 and width 64 on a 512-wide page give u1 0.25 and u2 0.375.
        u1 = x / pageWidth;
        v1 = y / pageHeight;
        u2 = (x + width) / pageWidth;
        v2 = (y + height) / pageHeight;
    }
}
