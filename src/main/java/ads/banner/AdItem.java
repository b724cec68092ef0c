/*
 * Holds one ad's icon, title, package id and description lines, the lines being split from one
 * string on semicolons.
 */
package ads.banner;

import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.List;

public class AdItem {
	
	public Drawable icon;
	public String title;
	public String packageId;
	public List<String> lines;
	
	public AdItem(Drawable icon, String packageId, String title, String lines) {
		this.icon = icon;
		this.title = title;
		this.packageId = packageId;
		
		this.lines = Arrays.asList(lines.split(";"));
	}	
	
	/**
	 * An out-of-range index falls back to the first line, so getLine(5) on "a;b" gives "a". A
	 * lines string of ";" splits into no lines and gives an empty string.
	 */
	public String getLine(int index) {
		if(index >= 0 && index < lines.size())
			return lines.get(index);
		else return lines.isEmpty() ? "" : lines.get(0);
	}
}
