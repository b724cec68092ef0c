package app.hittest;

import app.fenlelia.view.CardView;
import app.util.geometry.Region;
import node.AbstractNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Hit tests on node bounds.
 */
public class HitTester {

    /**
     * The topmost node (highest sorting layer) whose bounds hold the point, or null.
     */
    public static AbstractNode hit(float x, float y, List<AbstractNode> nodes) {
        AbstractNode result = null;
        for (AbstractNode node : nodes) {
            if (node.getBounds().contains(x, y) && (result == null || node.sortingLayer > result.sortingLayer))
                result = node;
        }
        return result;
    }

    public static boolean overlaps(CardView a, CardView b) {
        Region r1 = a.getBounds();
        Region r2 = b.getBounds();
        return r1.start.x <= r2.end.x && r2.start.x <= r1.end.x
                && r1.start.y <= r2.end.y && r2.start.y <= r1.end.y;
    }

    /**
     * The cards among nodes that the card overlaps, in list order.
     */
    public static List<CardView> findNeighbours(CardView card, List<AbstractNode> nodes) {
        List<CardView> result = new ArrayList<>();
        for (AbstractNode node : nodes) {
            if (node != card && overlaps(card, (CardView) node)) result.add((CardView) node);
        }
        return result;
    }
}
