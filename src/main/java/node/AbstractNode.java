/*
 * Base class for scene nodes drawn through OpenGL ES. Each node keeps its transform, opacity and
 * color in public fields, builds its vertices in buildVertices and stores them in a VertexBuffer
 * through updateBuffer. Setters change a field and then call notifyChildren, which calls
 * onNodeChanged on each direct child with this node as the source. attach and detach set or clear
 * the scene and listener a node uses while it is part of a scene.
 */
package node;

import android.opengl.GLES20;

import graphics.buffer.VertexBuffer;
import renderer.SceneRenderer;
import scene.SceneBase;
import scene.SceneBase.SceneListener;
import shader.ShaderProgram;
import app.util.color.RgbaColor;
import app.util.geometry.Region;
import app.util.geometry.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base class of node hierarchy
 */
public abstract class AbstractNode<T extends ShaderProgram> implements NodeListener<T>, Touchable
{
	public int sortingLayer;
	public Vector2 size = new Vector2(0, 0);
	public Vector2 position = new Vector2(0, 0);
	public Vector2 anchorPoint = new Vector2(0, 0);
	public RgbaColor overlayColor = new RgbaColor(0, 0, 0, 0);

	public float rotationZ = 0f;
	public float rotationY = 0f;

	public float opacity = 1;

	public List<AbstractNode> children = new ArrayList<AbstractNode>();
	public VertexBuffer buffer;

	public SceneListener listenerTarget;
	public SceneBase scene;

	/**
	 * A read-only view over children, so it shows later additions and removals but allows no
	 * changes through it.
	 */
	public List<AbstractNode> childrenView = Collections.unmodifiableList(children);

	public Region getBounds()
	{
		// The anchor is a fraction of size: with size (100, 50), anchor (0.5, 0.5) and position
		// (200, 100), the bounds run from (150, 75) to (250, 125).
		float anchorOffsetX = size.x * anchorPoint.x;
		float anchorOffsetY = size.y * anchorPoint.y;

		Vector2 leftBottom = new Vector2(position.x - anchorOffsetX, position.y - anchorOffsetY);
		Vector2 rightTop = new Vector2(position.x + size.x - anchorOffsetX, position.y + size.y - anchorOffsetY);
		return new Region(leftBottom, rightTop);
	}

	public abstract void draw();

	public abstract float[] buildVertices();

	public void onRemoved ()
	{
	}

	public void setAnchorPoint(float x, float y)
	{
		anchorPoint.x = x;
		anchorPoint.y = y;
		notifyChildren(Property.ANCHOR_POINT);
	}

	/**
	 * Runs when scene node attached to context.
	 */
	public void attach(SceneBase scene, SceneListener listener)
	{
		listenerTarget = listener;
		this.scene = scene;
	}

	public void detach()
	{
		listenerTarget = null;
		this.scene = null;
	}

	public void applyRenderState(SceneRenderer renderer)
	{
		// Rotating about Y can turn the back face toward the viewer, so culling is switched off to
		// keep it visible.
		if (rotationY != 0)
		{
			GLES20.glDisable(GLES20.GL_CULL_FACE);
		}

		// A fully opaque node uses source factor ONE; below opacity 1 the source is weighted by
		// its alpha.
		int sfactor = opacity < 1 ? GLES20.GL_SRC_ALPHA : GLES20.GL_ONE;

		GLES20.glBlendFunc(sfactor, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void updateBuffer()
	{
		if (buffer == null)
		{
			buffer = new VertexBuffer(buildVertices());
		} else
		{
			float[] vertices = buildVertices();
			// Overwrites the existing buffer in place, so buildVertices must not return more
			// floats than the first call did.
			buffer.buffer.position(0);
			buffer.buffer.put(vertices);
		}
	}

	@Override
	public void onNodeChanged(AbstractNode node, Property property)
	{
	}

	public void onChildAdded(AbstractNode node)
	{
	}

	public void setSortingLayer(int layer)
	{
		this.sortingLayer = layer;

		// Marks the scene dirty only while a listener is set, that is, while the node is attached.
		if (listenerTarget != null)
		{
			scene.dirty = true;
		}

		notifyChildren(Property.SORTING_LAYER);
	}

	@Override
	public void setPosition(float x, float y)
	{
		position.x = x;
		position.y = y;
		notifyChildren(Property.POSITION);
	}

	@Override
	public void setSize(float x, float y)
	{
		size.x = x;
		size.y = y;
		updateBuffer();
		notifyChildren(Property.SIZE);
	}

	public void removeAllChildren()
	{
		if (scene != null)
		{
			for (int i = 0; i < children.size(); i++)
			{
				AbstractNode node = children.get(i);

				// Removing at i and stepping i back keeps the index at 0, so for [a, b] the loop
				// removes a, then b.
				children.remove(node);
				i--;
				node.onRemoved();

				if (scene != null)
				{
					scene.removeNode(node);
				}
			}
		}

		// Also empties the list when no scene is attached; in that case onRemoved is not called.
		children.clear();
	}

	public void setOpacity(float opacity)
	{
		this.opacity = opacity;
		notifyChildren(Property.OPACITY);
	}

	public void setOverlayColor(float red, float green, float blue, float alpha)
	{
		overlayColor.set(red, green, blue, alpha);
		notifyChildren(Property.OVERLAY_COLOR);
	}

	public void setRotationZ(float rotation)
	{
		rotationZ = rotation;
		notifyChildren(Property.ROTATION_Z);
	}

	public void setRotationY(float rotation)
	{
		rotationY = rotation;
		notifyChildren(Property.ROTATION_Y);
	}

	public final void notifyChildren(Property property)
	{
		for (int i = 0; i < children.size(); i++)
		{
			AbstractNode node = children.get(i);
			node.onNodeChanged(this, property);
		}
	}
}
