/*
 * Assembles a three-level node tree, with the plate holding the panel and the panel holding the
 * avatar, and returns the plate as its root.
 */
package shared.scene.nodes.stump;

import app.fenlelia.game.nodes.PlayerNode;
import engine.android.core.assets.atlas.Texture;
import node.AbstractNode;
import node.ProgressCircleNode;
import node.SpriteNode;

/**
 * Builds a seat's stump: plate, turn panel (hidden until lit) and avatar.
 */
public class StumpFactory {

    public static AbstractNode create(Texture background, Texture avatar) {
        PlayerNode plate = new PlayerNode(background);
        ProgressCircleNode panel = new ProgressCircleNode();
        // The panel starts fully transparent, and sharing the plate's sortingLayer puts it in the
        // same layer as the plate.
        panel.setOpacity(0);
        panel.sortingLayer = plate.sortingLayer;
        SpriteNode avatarSprite = new SpriteNode(avatar);
        panel.children.add(avatarSprite);
        plate.children.add(panel);
        return plate;
    }
}
