package app.fenlelia.game.nodes;

import app.util.geometry.Positioned;
import engine.android.core.assets.atlas.Texture;
import node.AbstractNode;
import node.SpriteNode;
import scene.SceneBase;

import java.util.List;

/**
 * A seat's stump: the plate, with the turn panel on it and the avatar on the panel, kept centred
 * as the plate moves or is resized.
 */
public class PlayerNode extends SpriteNode {
    /**
     * The size the plate goes back to after an animation.
     */
    public Positioned initialSize;

    public PlayerNode(Texture texture) {
        super(texture);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Children follow every move, and layoutChildren reads the position set just above.
        layoutChildren();
    }

    @Override
    public void setSize(float x, float y) {
        super.setSize(x, y);
        layoutChildren();
    }

    /**
     * The turn panel, the avatar and a button on it go with the plate and are added to the scene
     * again after it, so they stay drawn over it, a button attached at another layer too.
     */
    @Override
    public void setSortingLayer(int layer) {
        super.setSortingLayer(layer);
        // The layer is set on the whole subtree, not only on direct children.
        setLayer(children, layer);
        SceneBase drawn = scene;
        if (drawn != null) {
            // Removing the node and adding it again makes the scene place it by its new layer,
            // with the children drawn after it.
            drawn.removeNode(this);
            drawn.addNode(this);
        }
    }

    static void setLayer(List<AbstractNode> nodes, int layer) {
        for (AbstractNode node : nodes) {
            node.setSortingLayer(layer);
            setLayer(node.children, layer);
        }
    }

    public void layoutChildren() {
        // Only the first child is treated as the panel, and the panel's first child as the avatar;
        // any other children are not moved.
        if (children.isEmpty()) return;
        // This is the plate's centre for any anchor: x 100, width 200 and anchor 0 give 200, while
        // anchor 0.5 gives 100, the position itself.
        float centerX = position.x + size.x * (0.5f - anchorPoint.x);
        float centerY = position.y + size.y * (0.5f - anchorPoint.y);
        AbstractNode panel = (AbstractNode) children.get(0);
        // The panel is a square 80% of the plate's shorter side, so a 200 x 100 plate gets an 80 x
        // 80 panel.
        float panelSize = Math.min(size.x, size.y) * 0.8f;
        panel.setPosition(centerX - panelSize / 2, centerY - panelSize / 2);
        panel.setSize(panelSize, panelSize);
        if (panel.children.isEmpty()) return;
        AbstractNode avatar = (AbstractNode) panel.children.get(0);
        // The avatar is 85% of the panel and shares its centre, so an 80 panel gets a 68 avatar.
        float avatarSize = panelSize * 0.85f;
        avatar.setPosition(centerX - avatarSize / 2, centerY - avatarSize / 2);
        avatar.setSize(avatarSize, avatarSize);
        // A button attached to the avatar covers it.
        for (Object child : avatar.children) {
            ((AbstractNode) child).setPosition(avatar.position.x, avatar.position.y);
            ((AbstractNode) child).setSize(avatarSize, avatarSize);
        }
    }
}
