package engine.android.gl.graphics.font;

import engine.android.gl.graphics.TextureRegion;

/**
 * One character of a bitmap font; sizes are in pixels of the font page.
 */
public class Glyph {
    /**
     * Pixel values as read from the .fnt line; region holds the same rectangle as page fractions.
     */
    public int width, height, xOffset, xAdvance;
    public TextureRegion region;
}
