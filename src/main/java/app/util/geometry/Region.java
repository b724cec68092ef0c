package app.util.geometry;

public class Region {
	public final Vector2 start;
	public final Vector2 end;

	/**
	 * Construct a region
	 *
	 * @param start start point
	 * @param end   end point
	 */
	public Region(Vector2 start, Vector2 end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * Inclusive test using dot products against edges AB and AD of the rectangle. A point on the
	 * border counts as inside.
	 */
	public boolean contains(float x, float y) {
		// Rectangle with corners A = start, B = (end.x, start.y) and D = (start.x, end.y)
		float ABx = end.x - start.x;
		// The rectangle is axis-aligned, so edge AB has no y part and AD has no x part.
		float ABy = start.y - start.y;
		float AMx = x - start.x;
		float AMy = y - start.y;

		float ADx = start.x - start.x;
		float ADy = end.y - start.y;

		float dot1 = AMy * ABy + AMx * ABx;
		// Projects the point measured from corner B onto AB; a positive value means it lies past
		// the end edge.
		float dot2 = (y - start.y) * ABy + (x - end.x) * ABx;
		float dot3 = AMy * ADy + AMx * ADx;
		float dot4 = (y - end.y) * ADy + (x - start.x) * ADx;

		if (dot1 < 0) {
			return false;
		}

		if (dot2 > 0) {
			return false;
		}

		if (dot3 < 0) {
			return false;
		}

		if (dot4 > 0) {
			return false;
		}

		return true;
	}

	public boolean contains(Vector2 v) {
		return this.contains(v.x, v.y);
	}

	public Vector2 getEnd() {
		return end;
	}
}
