/*
 * Sprite that shows one of two textures depending on a pressed or default state. A touch listener
 * drives the state; attach registers it in the shared TouchHandlerList and detach removes it. A
 * touch that goes down inside the bounds presses the button, moving outside resets it, and
 * releasing inside after a press resets it and calls clickListener. Touch coordinates are
 * multiplied by the renderer viewport before being tested against getBounds, so the node must be
 * attached while touches arrive.
 */
package node;

import engine.android.core.assets.atlas.Texture;
import app.input.TouchHandlerList;
import app.registry.ComponentRegistry;
import scene.SceneBase;
import scene.SceneBase.SceneListener;
import app.util.Pair;
import app.util.geometry.Region;
import app.util.geometry.Vector2;

import java.util.HashMap;

public class ButtonNode extends SpriteNode
{
	public ClickListener clickListener;

	public static interface ClickListener
	{
		void onClick();
	}

	public enum ButtonState
	{
		PRESSED,
		DEFAULT
	}

	public Texture defaultTexture;
	public Texture pressedTexture;

	public ButtonState state;

	public class Transition
	{

	}

	public Pair<ButtonState, ButtonState> transitionKey = new Pair<ButtonState, ButtonState>(null, null);

	public final HashMap<Pair<ButtonState, ButtonState>, Transition> transitions;

	public ButtonNode(Texture defaultTexture, Texture pressedTexture)
	{
		super(defaultTexture);
		this.defaultTexture = defaultTexture;
		this.pressedTexture = pressedTexture;

		this.state = ButtonState.DEFAULT;

		// With two states the initial capacity is (2 - 1) * 2 = 2.
		this.transitions = new HashMap<Pair<ButtonState, ButtonState>, Transition>((ButtonState.values().length - 1) * ButtonState.values().length);
	}

	@Override
	public void attach(SceneBase scene, SceneListener listener)
	{
		super.attach(scene, listener);

		TouchHandlerList handlerList = ComponentRegistry.getComponent(TouchHandlerList.class);

		// The contains check keeps a second attach from registering the listener twice.
		if (handlerList.listeners.contains(touchListener) == false)
		{
			handlerList.listeners.add(touchListener);
		}
	}

	@Override
	public void detach()
	{
		super.detach();

		TouchHandlerList handlerList = ComponentRegistry.getComponent(TouchHandlerList.class);
		handlerList.listeners.remove(touchListener);
	}

	public TouchHandlerList.Listener touchListener = new TouchHandlerList.Listener()
	{
		@Override
		public boolean onTouchDown(float x, float y)
		{
			Vector2 viewPort = scene.renderer.viewport;
			Vector2 point = TouchHandlerList.multiply(x, y, viewPort.x, viewPort.y);

			if (getBounds().contains(point))
			{
				ButtonNode.this.setState(ButtonState.PRESSED);
				return true;
			}

			return false;
		}

		@Override
		public boolean onTouchUp(float x, float y)
		{
			Region bounds = getBounds();

			Vector2 viewPort = scene.renderer.viewport;

			if (bounds.contains(TouchHandlerList.multiply(x, y, viewPort.x, viewPort.y)))
			{
				boolean pressedState = ButtonState.PRESSED == ButtonNode.this.state;

				ButtonNode.this.setState(ButtonState.DEFAULT);

				// A release inside without a prior press, or after onTouchMove reset the state,
				// resets the button without clicking.
				if (pressedState && ButtonNode.this.clickListener != null)
				{
					ButtonNode.this.clickListener.onClick();
				}

				return true;
			} else
			{
				ButtonNode.this.setState(ButtonState.DEFAULT);
			}

			return false;
		}

		@Override
		public boolean onTouchMove(float x, float y)
		{
			// Only a pressed button tracks movement; moves over an unpressed button are not
			// consumed.
			if (ButtonNode.this.state == ButtonState.DEFAULT)
			{
				return false;
			}

			Region bounds = ButtonNode.this.getBounds();

			Vector2 viewPort = scene.renderer.viewport;

			if (bounds.contains(TouchHandlerList.multiply(x, y, viewPort.x, viewPort.y)))
			{
				return true;
			} else
			{
				ButtonNode.this.setState(ButtonState.DEFAULT);
			}

			return false;
		}

		@Override
		public int getZ()
		{
			// Touch depth follows the node's sorting layer.
			return sortingLayer;
		}
	};

	public void setState(ButtonState newState)
	{
		if (this.state != newState)
		{
			// The one key pair is reused for every lookup instead of a new pair being allocated.
			transitionKey.first = this.state;
			transitionKey.second = newState;

			Transition transition = transitions.get(transitionKey);

			// Fails if a transition is registered for this state change
			if (transition != null)
			{
				throw new NullPointerException();
			}

			this.state = newState;
			// The texture supplies the UVs that buildVertices writes, so the buffer is rebuilt
			// after the swap.
			this.texture = this.state == ButtonState.DEFAULT ? defaultTexture : pressedTexture;

			updateBuffer();
		}
	}
}
