package node;

/**
 * Sets the position and the size of a node.
 */
public interface TouchHandler
{
	void setPosition(float x, float y);
	void setSize(float width, float height);
}
