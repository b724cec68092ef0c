/*
 * Maps integer property ids to node fields for the tween engine. getValues copies the current
 * value or values into the array and returns how many it wrote, and setValues writes them back
 * through the node's setters. Ids 1 to 3 are position x, y and both; 4 is rotationZ; 5 is opacity;
 * 6 to 8 are size x, y and both. Every target is cast to AbstractNode, so a DataListener of
 * another type throws ClassCastException.
 */
package app.render;

import aurelienribon.tweenengine.TweenAccessor;

import node.AbstractNode;
import node.DataListener;

import app.util.geometry.Vector2;

/**
 * Accessor for the purpose of tweening nodes
 */

public class PropertyAccessor implements TweenAccessor<DataListener> {
	@Override
	public int getValues(DataListener target, int propertyId, float[] values) {

		// Most ids fill one slot; ids 3 and 8 raise the count to 2. For example, id 3 on a node at
		// (10, 20) writes {10, 20} and returns 2, so the array must hold at least two floats.
		int cnt = 1;
		switch (propertyId) {
			case 1: {
				values[0] = ((AbstractNode) target).position.x;
				break;
			}
			case 2: {
				values[0] = ((AbstractNode) target).position.y;
				break;
			}
			case 3: {
				Vector2 pos = ((AbstractNode) target).position;
				values[0] = pos.x;
				values[1] = pos.y;
				cnt++;
				break;
			}
			case 4: {
				values[0] = ((AbstractNode) target).rotationZ;
				break;
			}
			case 5: {
				values[0] = ((AbstractNode) target).opacity;
				break;
			}
			case 6: {
				values[0] = ((AbstractNode) target).size.x;
				break;
			}
			case 7: {
				values[0] = ((AbstractNode) target).size.y;
				break;
			}
			case 8: {
				final Vector2 size = ((AbstractNode) target).size;
				values[0] = size.x;
				values[1] = size.y;
				cnt++;
				break;
			}
			default: {
				// An unknown id leaves the array untouched and returns -1.
				cnt = -1;
				break;
			}
		}
		return cnt;
	}

	/**
	 * Writes the values back. Position ids 1 to 3 go through setPosition and size ids 6 to 8
	 * through setSize, with the axis that is not changing taken from the node's current value.
	 * Unknown ids do nothing.
	 */
	@Override
	public void setValues(DataListener target, int propertyId, float[] values) {
		switch (propertyId) {
			case 1: {
				target.setPosition(values[0], ((AbstractNode) target).position.y);
				break;
			}
			case 2: {
				target.setPosition(((AbstractNode) target).position.x, values[0]);
				break;
			}
			case 3: {
				target.setPosition(values[0], values[1]);
				break;
			}
			case 4: {
				((AbstractNode) target).setRotationZ(values[0]);
				break;
			}
			case 5: {
				((AbstractNode) target).setOpacity(values[0]);
				break;
			}
			case 6: {
				target.setSize(values[0], ((AbstractNode) target).size.y);
				break;
			}
			case 7: {
				target.setSize(((AbstractNode) target).size.x, values[0]);
				break;
			}
			case 8: {
				target.setSize(values[0], values[1]);
				break;
			}
		}
	}
}
