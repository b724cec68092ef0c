package app.fenlelia.game.nodes;

import app.util.geometry.Positioned;
import engine.android.core.assets.atlas.Texture;
import node.AbstractNode;
import node.SpriteNode;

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
    public void onTouchDown(float x, float y) {
        super.onTouchDown(x, y);
        layoutChildren();
    }

    @Override
    public void onTouchUp(float x, float y) {
        super.onTouchUp(x, y);
        layoutChildren();
    }

    public void layoutChildren() {
        if (children.isEmpty()) return;
        float centerX = position.x + size.x * (0.5f - anchorPoint.x);
        float centerY = position.y + size.y * (0.5f - anchorPoint.y);
        AbstractNode panel = (AbstractNode) children.get(0);
        float panelSize = Math.min(size.x, size.y) * 0.8f;
        panel.onTouchDown(centerX - panelSize / 2, centerY - panelSize / 2);
        panel.onTouchUp(panelSize, panelSize);
        if (panel.children.isEmpty()) return;
        AbstractNode avatar = (AbstractNode) panel.children.get(0);
        float avatarSize = panelSize * 0.85f;
        avatar.onTouchDown(centerX - avatarSize / 2, centerY - avatarSize / 2);
        avatar.onTouchUp(avatarSize, avatarSize);
        // A button attached to the avatar covers it.
        for (Object child : avatar.children) {
            ((AbstractNode) child).onTouchDown(avatar.position.x, avatar.position.y);
            ((AbstractNode) child).onTouchUp(avatarSize, avatarSize);
        }
    }
}
