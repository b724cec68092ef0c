/*
 * Holds a fixed set of layout items plus an arc and a row layout, and turns a density or level
 * into the current radius and spread.
 */
package app.layout.arc;

import app.layout.Container;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class Carousel implements Container {
	public static enum Density { DEFAULT, COMPACT, EXPANDED };
	
	public int count = 0;
	
	public float baseSize, maxSize, minSize;
	public float padding, offset;
	
	public float currentRadius, currentSpread, lineWidth;
	
	public ArcLayout arcLayout = new ArcLayout();
	public RowLayout linearLayout = new RowLayout();
	
	public ArrayList<LayoutItem> items;
	public List<List<LayoutItem>> groups;
	
	/**
	 * Creates size empty items up front, while groups starts with no lists.
	 */
	public Carousel(int size) {
		items = new ArrayList<>(size);
		for(int i = 0 ; i< size; i++) {
			items.add(new LayoutItem());
		}
		
		// separate list for each group of items
		groups = new ArrayList<>();
	}

	public List<List<LayoutItem>> getGroups() {
		return groups;
	}
	
	/**
	 * Level 0 gives spread 1.15*maxSize and radius baseSize/8, level 1 gives maxSize and
	 * baseSize/2. With baseSize 80 and level 0.6, radius is 10 + 30*0.6 = 28.
	 */
	public void setLevel(float level) {
		if(level < 0 || level > 1) {
			throw new InvalidParameterException("Level must be between 0 and 1");
		}
		
		float divisor = 8;
		
		float tempSize = maxSize * 1.15f;
		float tempResult = tempSize + (maxSize - tempSize) * level;
		currentSpread = tempResult;
		
		tempSize = baseSize / divisor;
		tempResult = tempSize + (baseSize / 2 - tempSize) * level;
		currentRadius = tempResult;
	}
	
	public void setDensity(Density density) {
		float level = 0;
		
		// COMPACT, DEFAULT and EXPANDED map to levels 0, 0.6 and 1.
		switch(density) {
		case COMPACT: {
			level = 0;
			break;
		}
		case DEFAULT: {
			level = .6f;
			break;
		}
		case EXPANDED: {
			level = 1;
			break;
		}
		}
		
		setLevel(level);
	}
}
