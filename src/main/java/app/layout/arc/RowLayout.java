/*
 * Places items left to right at y = width - spacing, half an itemSize apart; four items of size 40
 * start at originX - 50.
 */
package app.layout.arc;

import app.layout.LayoutStrategy;

import java.util.List;

public class RowLayout extends LayoutStrategy {
	@Override
	public void arrange(List<LayoutItem> items) {
		float y = width-spacing;
		float offset = itemSize / 2;
		float startX = originX - (items.size()/2) * offset;

		LayoutItem it;

		for(int i = 0; i < items.size(); i++) {
			it = items.get(i);
			it.setPosition(startX - itemSize/4, y);
			it.rotation = 0;
			
			startX += offset;
		}
	}
}
