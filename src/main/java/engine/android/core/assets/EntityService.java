package engine.android.core.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.registry.Updatable;
import app.util.parcel.ParcelHelper;
import engine.android.core.assets.atlas.Texture;
import engine.android.core.assets.atlas.TextureAtlas;
import engine.android.gl.graphics.TextureRegion;
import engine.android.gl.graphics.font.Font;
import engine.android.gl.graphics.font.Glyph;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads images, atlases and fonts from the assets and keeps the GL texture ids of the pages, keyed
 * by asset path. Description files are plain text: the first line is "page.png width height",
 * every further line a region "name x y width height" (atlas) or a glyph
 * "code x y width height xOffset xAdvance" and "kerning first second amount" (font).
 * Uploading needs the GL thread; SceneRenderer.resize uploads every known page again.
 */
public class EntityService implements Updatable {
    public final Context context;
    public final Map<String, Integer> textures = new HashMap<>();
    public final Map<String, Font> fonts = new HashMap<>();

    public EntityService(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a path never loaded, or loaded before update() cleared the map.
     */
    public Integer getTextureId(String path) {
        return textures.get(path);
    }

    public void loadTexture(String path) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset fails as an unchecked exception naming the path.
            throw new RuntimeException("Could not load texture " + path, e);
        }
        int[] ids = new int[1];
        // This needs a current GL context on the calling thread.
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Clamping keeps sampling at a region's edge from wrapping to the opposite side of the
        // page.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // texImage2D has copied the pixels into GL, so the bitmap can be freed.
        bitmap.recycle();
        // A second load of the same path makes a new texture and replaces the stored id. loadAtlas
        // and loadFont check first, so each page is uploaded once.
        textures.put(path, ids[0]);
    }

    /** Reads "name.atlas" and uploads its page unless that is loaded already. */
    public TextureAtlas loadAtlas(String name) {
        List<String[]> lines = readLines(name + ".atlas");
        // The first non-blank line is the page; an empty file throws IndexOutOfBoundsException.
        String[] page = lines.get(0);
        TextureAtlas atlas = new TextureAtlas(page[0], Float.parseFloat(page[1]), Float.parseFloat(page[2]));
        // Each later line is one region; fields past the fifth are ignored, and fewer than five
        // throw.
        for (String[] line : lines.subList(1, lines.size())) {
            atlas.textures.put(line[0], new Texture(atlas, Float.parseFloat(line[1]), Float.parseFloat(line[2]),
                    Float.parseFloat(line[3]), Float.parseFloat(line[4])));
        }
        // The atlas is parsed on every call; only the page upload is skipped when its path is
        // already known.
        if (!textures.containsKey(atlas.path)) {
            loadTexture(atlas.path);
        }
        return atlas;
    }

    /** Reads "name.fnt", uploads its page and keeps the font in fonts under name. */
    public Font loadFont(String name) {
        List<String[]> lines = readLines(name + ".fnt");
        String[] page = lines.get(0);
        float pageWidth = Float.parseFloat(page[1]);
        float pageHeight = Float.parseFloat(page[2]);
        Font font = new Font(page[0]);
        for (String[] line : lines.subList(1, lines.size())) {
            // Glyph lines start with the character code; kerning lines start with the word
            // kerning.
            if (line[0].equals("kerning")) {
                // The key matches Font.getKerning: the pair 65, 86 is stored under 65 * 65536 + 86
                // = 4259926.
                font.kernings.put(Integer.parseInt(line[1]) * 65536 + Integer.parseInt(line[2]), Integer.parseInt(line[3]));
                continue;
            }
            Glyph glyph = new Glyph();
            glyph.width = Integer.parseInt(line[3]);
            glyph.height = Integer.parseInt(line[4]);
            glyph.xOffset = Integer.parseInt(line[5]);
            glyph.xAdvance = Integer.parseInt(line[6]);
            glyph.region = new TextureRegion(Float.parseFloat(line[1]), Float.parseFloat(line[2]),
                    glyph.width, glyph.height, pageWidth, pageHeight);
            // A repeated code replaces the earlier glyph.
            font.glyphs.put(Integer.parseInt(line[0]), glyph);
        }
        if (!textures.containsKey(font.texturePath)) {
            loadTexture(font.texturePath);
        }
        // Loading the same name again replaces the font kept under it.
        fonts.put(name, font);
        return font;
    }

    public List<String[]> readLines(String path) {
        List<String[]> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped. Trimming first stops split from yielding an empty
                // leading field.
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim().split("\\s+"));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read " + path, e);
        }
        return lines;
    }

    /** Teardown: frees every texture. */
    @Override
    public void update() {
        // Every id goes to ParcelHelper.deleteTexture; afterwards getTextureId returns null until
        // pages are loaded again.
        for (Integer id : textures.values()) {
            ParcelHelper.deleteTexture(id);
        }
        textures.clear();
        fonts.clear();
    }
}
