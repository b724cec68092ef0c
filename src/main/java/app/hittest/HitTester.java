package app.hittest;

import app.fenlelia.view.CardView;
import app.util.geometry.Region;
import app.util.geometry.Vector2;
import app.util.parcel.ParcelHelper;
import node.AbstractNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Hit tests on node bounds.
 */
public class HitTester {

    /**
     * The topmost node (highest sorting layer) that holds the point as drawn, turned about its
     * centre, or null.
     */
    public static AbstractNode hit(float x, float y, List<AbstractNode> nodes) {
        AbstractNode result = null;
        for (AbstractNode node : nodes) {
            Region bounds = node.getBounds();
            // The point is turned by -rotationZ about the centre of the bounds into the node's
            // unrotated frame, then tested against the plain bounds.
            Vector2 point = new Vector2(x, y);
            ParcelHelper.rotatePoint(point, new Vector2((bounds.start.x + bounds.end.x) / 2, (bounds.start.y + bounds.end.y) / 2), -node.rotationZ);
            // With strict >, the first node in list order wins when layers tie.
            if (bounds.contains(point) && (result == null || node.sortingLayer > result.sortingLayer))
                result = node;
        }
        return result;
    }

    public static boolean overlaps(CardView a, CardView b) {
        Region r1 = a.getBounds();
        Region r2 = b.getBounds();
        // Touching edges count as overlap, because the comparisons use <=.
        return r1.start.x <= r2.end.x && r2.start.x <= r1.end.x
                && r1.start.y <= r2.end.y && r2.start.y <= r1.end.y;
    }

    /**
     * The cards among nodes that the card overlaps, in list order.
     */
    public static List<CardView> findNeighbours(CardView card, List<AbstractNode> nodes) {
        List<CardView> result = new ArrayList<>();
        for (AbstractNode node : nodes) {
            // Every node except card itself is cast, so a node that is not a CardView throws
            // ClassCastException.
            if (node != card && overlaps(card, (CardView) node)) result.add((CardView) node);
        }
        return result;
    }
}
