/*
 * Fans items on an arc around a pivot at three widths: items alternate sides of the center, each
 * pair one fanOutAngle step further out, and the list is then sorted by descending order.
 */
package app.layout.arc;

import app.layout.LayoutStrategy;
import app.util.geometry.Vector2;
import app.util.parcel.ParcelHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ArcLayout extends LayoutStrategy {
	public Comparator<LayoutItem> byOrder = new Comparator<LayoutItem>() {
		@Override
		public int compare(LayoutItem e, LayoutItem e1) {
			return e1.order - e.order;
		}
	};
	
	@Override
	public void arrange(List<LayoutItem> items) {
		boolean isEven = items.size()%2 == 0;

        float rotateOrigin = width-spacing;
		float translateY = width * 3;

		float opposite = radius/2;
		float adjacent = (translateY-rotateOrigin);
		// theta is the angle whose tangent is radius/2 over the pivot distance; 0.8 of twice
		// theta, divided among the items, gives each step.
		float theta = (float) Math.toDegrees(Math.atan(opposite/adjacent));
		float fanOutAngle = 2*theta/items.size() * .8f;
		Vector2 rotationCenter = new Vector2(originX, translateY);
		
		int count = 0;
		LayoutItem it;
		float angle;
		
		int order = items.size()/2;
		
		for(int i = 0; i < items.size(); i++) {
			it = items.get(i);
			
			int frontBack = i %2 == 0 ? -1 : 1;
			it.order = order;
			order += count*frontBack;
			angle = count * fanOutAngle * frontBack;
			
			it.setPosition(originX, rotateOrigin);
			ParcelHelper.rotatePoint(it.position, rotationCenter, angle);
			it.rotation = angle;
			it.setPosition(it.position.x - (itemSize)/2, it.position.y);
			
			// Even counts turn every item back half a step so the fan is symmetric: two items end
			// at -fan/2 and +fan/2.
			if(isEven) {
				ParcelHelper.rotatePoint(it.position, rotationCenter, -fanOutAngle/2);
				it.rotation -= fanOutAngle/2;
			}
			
			if(frontBack < 0) { count++; }
		}
		
		Collections.sort(items, byOrder);
	}
}
