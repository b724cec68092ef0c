package engine.android.core.assets.atlas;

import java.util.HashMap;
import java.util.Map;

/**
 * Regions of one texture page, by name (file name with extension, e.g. "glade.png").
 */
public class TextureAtlas {
    public final String path;
    public final float width, height;
    public final Map<String, Texture> textures = new HashMap<>();

    public TextureAtlas(String path, float width, float height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public Texture getTexture(String name) {
        // Returns null for an unknown name; keys are exactly as written in the .atlas file.
        return textures.get(name);
    }
}
