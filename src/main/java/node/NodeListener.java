/*
 * Adds change notification: a node reports which of its own properties changed to each child
 * through onNodeChanged.
 */
package node;

import shader.ShaderProgram;

public interface NodeListener<T extends ShaderProgram> extends DataListener<T>
{
	public static enum Property
	{
		SORTING_LAYER,
		SIZE,
		POSITION,
		ROTATION_Z,
		ROTATION_Y,
		ROTAION_X,
		OPACITY,
		OVERLAY_COLOR,
		ANCHOR_POINT,
	}

	void onNodeChanged(AbstractNode nodeSource, Property property);
}
