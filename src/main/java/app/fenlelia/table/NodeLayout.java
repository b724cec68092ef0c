package app.fenlelia.table;

import node.AbstractNode;

/**
 * Places table nodes relative to each other.
 */
public class NodeLayout {
    public final TableScreen table;

    public NodeLayout(TableScreen table) {
        this.table = table;
    }

    public <T extends AbstractNode> T getNode(int flag) {
        return table.getNode(flag);
    }

    /**
     * Centres the second node (a label) on the first (its plate), whatever the label's anchor.
     */
    public void layoutPair(AbstractNode plate, AbstractNode label) {
        // Adding anchor times size cancels the label's anchor. Plate x 0 and width 100, with label
        // width 40 and anchor 0.5, give 30 + 20 = 50, the plate's centre.
        label.setPosition(plate.position.x + (plate.size.x - label.size.x) / 2 + label.anchorPoint.x * label.size.x,
                plate.position.y + (plate.size.y - label.size.y) / 2 + label.anchorPoint.y * label.size.y);
    }
}
