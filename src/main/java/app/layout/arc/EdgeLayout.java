/*
 * Fans items along the top, left or right edge, chosen by the edge field, each edge around its own
 * pivot. Top and right place items alternately either side of the middle, then sort them by
 * descending slot; left sweeps them in list order and keeps that order. Each edge divides 0.8 of
 * twice the angle whose tangent is radius/2 over the pivot distance evenly among the items.
 */
package app.layout.arc;

import app.layout.LayoutStrategy;
import app.util.geometry.Vector2;
import app.util.parcel.ParcelHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EdgeLayout extends LayoutStrategy {
	public static enum Edge { Top, Left, Right }
	
	public Edge edge = Edge.Top;
	
	/**
	 * Sorting with this puts higher slot values first.
	 */
	public Comparator<LayoutItem> bySlot = new Comparator<LayoutItem>() {
		@Override
		public int compare(LayoutItem e, LayoutItem e1) {
			return e1.slot - e.slot;
		}
	};
	
	@Override
	public void arrange(List<LayoutItem> items) {
		if(edge == Edge.Top) {
			arrangeTop(items);
		} else if(edge == Edge.Left) {
			arrangeLeft(items);
		} else if(edge == Edge.Right) {
			arrangeRight(items);
		}
	}
	
	private void arrangeTop(List<LayoutItem> items) {
		boolean isEven = items.size()%2 == 0;

        float rotateOrigin = width-spacing;
		// The pivot's y is 3*spacing less than the start point's, which makes adjacent -3*spacing.
		float translateY = width - spacing*4;

		float opposite = radius/2;
		float adjacent = (translateY-rotateOrigin);
		float theta = (float) Math.toDegrees(Math.atan(opposite/adjacent));
		float fanOutAngle = 2*theta/items.size() * .8f;
		Vector2 rotationCenter = new Vector2(originX, translateY);
		
		// Slots spread out from offset: for four items offset is 4, and i*frontBack + offset gives
		// slots 4, 5, 2 and 7.
		int offset = items.size()/2 + 2;

		int count = 0;
		LayoutItem it;
		float angle;
		float startingAngle = 0;
		
		// Two items get a -fan/2 start instead of the later even-count turn, so they end at -fan/2
		// and +fan/2.
		if(items.size() == 2) {
			startingAngle = -fanOutAngle/2;
		}
		
		for(int i = 0; i < items.size(); i++) {
			it = items.get(i);
			
			int frontBack = i %2 == 0 ? -1 : 1;
			it.slot = i * frontBack + offset;
			
			angle = startingAngle + count * fanOutAngle * frontBack;

			it.setPosition(originX, rotateOrigin);
			
			ParcelHelper.rotatePoint(it.position, rotationCenter, angle);
			it.rotation = angle;
			it.setPosition(it.position.x - (itemSize)/2, it.position.y);
			
			if(isEven && items.size() != 2) {
				ParcelHelper.rotatePoint(it.position, rotationCenter, -fanOutAngle/2);
				it.rotation -= fanOutAngle/2;
			}
			
			if(frontBack < 0) { count++; }
		}
		
		Collections.sort(items, bySlot);
	}
	
	private void arrangeLeft(List<LayoutItem> items) {
		boolean isEven = items.size()%2 == 0;
		
		float rotateOriginX = originX;
		float rotateOriginY = width-spacing;

		float translateX = rotateOriginX - spacing*2;
		float translateY = width - spacing;

		float opposite = radius/2;
		float adjacent = (translateX-rotateOriginX);
		float theta = (float) Math.toDegrees(Math.atan(opposite/adjacent));
		float fanOutAngle = 2*theta/items.size() * .8f;
		Vector2 rotationCenter = new Vector2(translateX, translateY);

		LayoutItem it;
		// The division is on integers: five items run from -2 steps to +2, while four run from -1
		// to +2 and the even turn shifts them to -1.5 through +1.5.
		float angle = -fanOutAngle*((items.size()-1)/2);

		if(items.size() == 2) {
			angle = -fanOutAngle/2;
		}
		
		for(int i = 0; i < items.size(); i++) {
			it = items.get(i);
			// Slots count up from 2 in list order, and this edge does not re-sort the list.
			it.slot = i + 2;

			it.setPosition(rotateOriginX, rotateOriginY);
			ParcelHelper.rotatePoint(it.position, rotationCenter, angle);
			// Items on the left edge turn a further 90 degrees, and items on the right turn -90
			// degrees.
			it.rotation = angle + 90;
			
			if(isEven && items.size() != 2) {
				ParcelHelper.rotatePoint(it.position, rotationCenter, -fanOutAngle/2);
				it.rotation -= fanOutAngle/2;
			}
			
			angle += fanOutAngle;
		}
	}
	
	private void arrangeRight(List<LayoutItem> items) {
		boolean isEven = items.size()%2 == 0;
		
		float rotateOriginX = originX;
		float rotateOriginY = width-spacing;

		// The pivot sits 2*spacing to the right of originX, so adjacent is 2*spacing.
		float translateX = rotateOriginX + spacing*2;
		float translateY = width - spacing;

		float opposite = radius/2;
		float adjacent = (translateX-rotateOriginX);
		float theta = (float) Math.toDegrees(Math.atan(opposite/adjacent));
		float fanOutAngle = 2*theta/items.size() * .8f;

		float startingAngle = 0;
		
		if(items.size() == 2) {
			startingAngle = -fanOutAngle/2;
		}
		
		Vector2 rotationCenter = new Vector2(translateX, translateY);
		
		int offset = items.size()/2 + 2;
		
		int count = 0;
		LayoutItem it;
		float angle;
		
		for(int i = 0; i < items.size(); i++) {
			it = items.get(i);
			
			int frontBack = i %2 == 0 ? -1 : 1;
			it.slot = i * frontBack + offset;
			angle = startingAngle + count * fanOutAngle * frontBack;

			it.setPosition(rotateOriginX, rotateOriginY);
			ParcelHelper.rotatePoint(it.position, rotationCenter, angle);
			it.rotation = angle - 90;
			
			if(isEven && items.size() != 2) {
				ParcelHelper.rotatePoint(it.position, rotationCenter, -fanOutAngle/2);
				it.rotation -= fanOutAngle/2;
			}
			
			if(frontBack < 0) { count++; }
		}
		
		Collections.sort(items, bySlot);
	}
}
