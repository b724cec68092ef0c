/* Stand-in for the Google Mobile Ads SDK (not available here): MobileAds. Initialization does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	/**
	 * The listener is never called; the SDK calls it once initialization finishes.
	 */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
	}
}
