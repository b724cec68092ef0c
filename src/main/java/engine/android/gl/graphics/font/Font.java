package engine.android.gl.graphics.font;

import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap font: glyphs keyed by character code (0..255, see TextNode.toFontChar) on one texture
 * page.
 */
public class Font {
    public final String texturePath;
    public final Map<Integer, Glyph> glyphs = new HashMap<>();
    /** Extra advance between two characters, keyed by first * 65536 + second. */
    public final Map<Integer, Integer> kernings = new HashMap<>();

    public Font(String texturePath) {
        this.texturePath = texturePath;
    }

    public int getKerning(char first, char second) {
        // With codes 0..255 the key stays below 16,711,936. A pair with no entry gets 0.
        Integer kerning = kernings.get(first * 65536 + second);
        return kerning == null ? 0 : kerning;
    }
}
