package node;

/**
 * Touch callbacks; nodes use these to set position and size.
 */
public interface TouchHandler
{
	void onTouchDown(float x, float y);
	void onTouchUp(float endX, float endY);
}
