package app.util.color;

import android.graphics.Color;

/**
 * Class used to store RGBA color components
 */

public class RgbaColor {
	/**
	 * Components of the color
	 */
	public final float[] components;

	/**
	 * Construct a color with the given components
	 * @param red red value [0.0f - 1.0f]
	 * @param green green value [0.0f - 1.0f]
	 * @param blue blue value [0.0f - 1.0f]
	 * @param alpha alpha value [0.0f - 1.0f]
	 */
	public RgbaColor(float red, float green, float blue, float alpha) {
		// Allocated once and never replaced, so callers may keep a reference to components and see
		// later set() calls.
		this.components = new float[]{0, 0, 0, 0};
		set(red, green, blue, alpha);
	}

	/**
	 * Indices 0 to 3 hold red, green, blue and alpha, the order glClearColor takes.
	 */
	public float getRed(){
		return this.components[0];
	}

	public float getGreen(){
		return this.components[1];
	}

	public float getBlue(){
		return this.components[2];
	}

	public float getAlpha(){
		return this.components[3];
	}

	/**
	 * Set the color components
	 */
	public void set(float red, float green, float blue, float alpha) {
		// Values are stored as given; nothing clamps them to 0..1.
		this.components[0] = red;
		this.components[1] = green;
		this.components[2] = blue;
		this.components[3] = alpha;
	}

	/**
	 * Get a new color object representing an integer representation (e.g. ARGB)
	 * @param integer - an ARGB value
	 */
	public static RgbaColor fromArgb(int integer) {
		// Each 0 to 255 channel becomes a 0 to 1 float, for example 255 gives 1.0f and 128 gives
		// about 0.502f.
		return new RgbaColor(Color.red(integer) / 255.0f, Color.green(integer) / 255.0f, Color.blue(integer) / 255.0f, Color.alpha(integer) / 255.0f);
	}
}
