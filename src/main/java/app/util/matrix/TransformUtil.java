package app.util.matrix;

import android.opengl.Matrix;

import node.AbstractNode;
import node.DataListener;

import app.util.geometry.Vector2;

/**
 * The matrices are shared static scratch buffers, so this is not reentrant and is meant for one
 * render thread.
 */
public class TransformUtil {
	/**
	 * The global projection we are using
	 */
	public static final float[] projection = new float[16];
	/**
	 * The global model position
	 */
	public static final float[] model = new float[16];
	/**
	 * Temporary matrix value in case we need it
	 */
	public static final float[] temp = new float[16];
	/**
	 * Global view projection
	 */
	public static final float[] view = new float[16];
	/**
	 * Model view matrix
	 */
	public static final float[] modelView = new float[16];

	/**
	 * Apply the transformation of the node to the model view matrix
	 */
	public static void applyTransform(DataListener node) {
		AbstractNode n = (AbstractNode) node;
		Vector2 size = n.size;
		Vector2 anchor = n.anchorPoint;
		// Centres the quad, then shifts it by the anchor. For example size.x 100, pos.x 10 and
		// anchor.x 0.5 give 50 + 10 - 50 = 10.
		float xOffset = size.x / 2f + n.position.x - anchor.x * size.x;
		float yOffset = size.y / 2f + n.position.y - anchor.y * size.y;

		Matrix.setIdentityM(model, 0);
		// Fixed depth of -500 places every node on the same plane in front of the camera.
		Matrix.translateM(model, 0, xOffset, yOffset, -500);
		// Y rotation is applied before Z, and each is skipped when it is 0 to avoid extra matrix
		// work.
		if (n.rotationY != 0) {
			Matrix.rotateM(model, 0, n.rotationY, 0, 1, 0); // Rotation Y
		}

		if (n.rotationZ != 0) {
			Matrix.rotateM(model, 0, n.rotationZ, 0, 0, 1); // Rotation Z
		}

		// view must already hold the camera matrix; the result is written to modelView,
		// overwriting what was there.
		Matrix.multiplyMM(modelView, 0, view, 0, model, 0);
	}
}
