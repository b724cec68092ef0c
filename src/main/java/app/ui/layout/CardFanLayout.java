/*
 * Lays cards out in a fan. Each item starts at a fixed anchor in a unit reference plane and is
 * rotated about the origin by an even share of fanAngle. It is then mapped by an affine matrix
 * onto the plane spanned by the start, end and control points. configure must run before layout,
 * because it sets the anchors, the matrix and both angles that layout reads. direction mirrors the
 * fan by starting from the other anchor and negating both angle steps.
 */
package app.ui.layout;

import app.layout.arc.LayoutItem;
import app.util.geometry.Vector2;
import app.util.parcel.ParcelHelper;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

import java.util.List;

public class CardFanLayout implements CardLayout {

    public int zBase;

    public LayoutDirection direction;

    public Vector2 startPoint;
    public Vector2 endPoint;
    public Vector2 controlPoint;

    public Vector2 originPoint;
    public Vector2 ltrAnchor;
    public Vector2 rtlAnchor;

    public RealMatrix interpolator;

    public float fanAngle;
    public float spreadAngle;

    public final double distanceBetween(Vector2 a, Vector2 b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public void layout(List<LayoutItem> layoutItems) {
        Vector2 itemCoords = (direction == LayoutDirection.LTR) ? ltrAnchor : rtlAnchor;

        // n items split fanAngle into n-1 steps and spreadAngle into n steps, while a single item
        // uses 1 and 2. For example, 3 items with a fanAngle of 90 and a spreadAngle of 30 have
        // their positions rotated by 0, 45 and 90 degrees and get rotations of 10, 20 and 30.
        int fanDivider = layoutItems.size() - 1;
        int spreadDivider = layoutItems.size();

        if (layoutItems.size() == 1) {
            fanDivider = 1;
            spreadDivider = 2;
        }

        float fanAngleIncrement = fanAngle / fanDivider;
        float spreadAngleIncrement = spreadAngle / spreadDivider;

        if (direction == LayoutDirection.RTL) {
            spreadAngleIncrement = -spreadAngleIncrement;
            fanAngleIncrement = -fanAngleIncrement;
        }

        for (int i = 0; i < layoutItems.size(); i++) {
            LayoutItem layoutItem = layoutItems.get(i);
            layoutItem.setPosition(itemCoords.x, itemCoords.y);
            layoutItem.rotation = spreadAngleIncrement * (i + 1);
            layoutItem.slot = i + zBase;

            ParcelHelper.rotatePoint(layoutItem.position, originPoint, fanAngleIncrement * i);

            // The rotated position is read back from the item and lifted to homogeneous
            // coordinates, so the 2 by 3 interpolator applies its translation as well.
            RealMatrix cardPointMatrix = org.apache.commons.math3.linear.MatrixUtils.createRealMatrix(new double[][]{
                    {layoutItem.position.x},
                    {layoutItem.position.y},
                    {1}
            });

            RealMatrix product = interpolator.multiply(cardPointMatrix);
            double[] pointOnCurve = product.getColumn(0);

            layoutItem.setPosition((float) pointOnCurve[0], (float) pointOnCurve[1]);
        }
    }

    public void configure(Vector2 start, Vector2 end, Vector2 control) {
        this.startPoint = start;
        this.endPoint = end;
        this.controlPoint = control;

        this.originPoint = new Vector2(0.0f, 0.0f);
        this.ltrAnchor = new Vector2(1.0f, 1.0f);
        this.rtlAnchor = new Vector2(-1.0f, 1.0f);

        float refDeltaX = Math.abs(ltrAnchor.x - rtlAnchor.x) / 2.0f;
        float refDeltaY = Math.abs(originPoint.y - ltrAnchor.y);

        // With the fixed anchors, refDeltaX and refDeltaY are both 1, so fanAngle is twice
        // atan(1), which is 90 degrees.
        fanAngle = (float) Math.toDegrees(Math.atan(refDeltaX / refDeltaY) * 2.0f);

        // calculate interpolator matrix
        RealMatrix xy = org.apache.commons.math3.linear.MatrixUtils.createRealMatrix(new double[][]{
                {originPoint.x, ltrAnchor.x, rtlAnchor.x},
                {originPoint.y, ltrAnchor.y, rtlAnchor.y},
                {1, 1, 1}
        });
        RealMatrix uv = org.apache.commons.math3.linear.MatrixUtils.createRealMatrix(new double[][]{
                {startPoint.x, endPoint.x, controlPoint.x},
                {startPoint.y, endPoint.y, controlPoint.y}
        });
        LUDecomposition decomposition = new LUDecomposition(xy);
        RealMatrix uvxy1Inverse = decomposition.getSolver().getInverse();
        // M = uv times the inverse of xy maps the origin to start, the LTR anchor to end and the
        // RTL anchor to control. xy is invertible because these three reference points are not
        // collinear.
        interpolator = uv.multiply(uvxy1Inverse);

        double pb = distanceBetween(this.controlPoint, this.startPoint);
        double ob = distanceBetween(this.endPoint, this.startPoint);
        double d = distanceBetween(this.endPoint, this.controlPoint);

        // Uses the law of cosines at the start point: the result is the angle between the
        // direction from start to control and the direction from start to end.
        spreadAngle = (float) Math.toDegrees(Math.acos((ob * ob + pb * pb - d * d) / (2 * pb * ob)));
    }

    public CardFanLayout(int zBase) {
        this.zBase = zBase;
        direction = LayoutDirection.LTR;
    }
}
