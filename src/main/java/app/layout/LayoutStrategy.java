/*
 * Shared base for the layouts: setBounds stores the origin, width, radius, item size and spacing
 * that each subclass's arrange reads when placing items.
 */
package app.layout;

import app.layout.arc.LayoutItem;

import java.util.List;

public abstract class LayoutStrategy {
	public float originX, width, radius, itemSize, spacing;
	
	public void setBounds(float originX, float width, float radius, float itemSize, float spacing) {
		this.originX = originX;
		this.width = width;
		this.radius = radius;
		this.itemSize = itemSize;
		this.spacing = spacing;
	}
	
	public abstract void arrange(List<LayoutItem> items);
}
