/* Stand-in for the Google Mobile Ads SDK (not available here): AdRequest, with its Builder. */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * The builder sets nothing; the SDK's Builder also takes keywords and extras.
		 */
		public AdRequest build() {
			return new AdRequest(this);
		}
	}

	protected AdRequest(Builder builder) {
	}
}
