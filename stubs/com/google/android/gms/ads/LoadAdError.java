/* Stand-in for the Google Mobile Ads SDK (not available here): LoadAdError; getCode() gives the error code. */
package com.google.android.gms.ads;

/**
 * Not an AdError subclass, unlike the SDK's LoadAdError.
 */
public class LoadAdError {
	private final int code;

	public LoadAdError(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
