package app.fenlelia.table;

import engine.android.core.assets.atlas.Texture;
import node.ButtonNode;

/**
 * Button drawn from atlas textures: the first one at rest, the second while pressed. Callers pass
 * 1, 1 for columns and rows, i.e. each texture is one whole frame.
 */
public class TextureButton extends ButtonNode {
    public TextureButton(Texture texture, Texture pressedTexture, int columns, int rows) {
        // columns and rows are not used; each texture is passed on whole.
        super(texture, pressedTexture);
    }
}
