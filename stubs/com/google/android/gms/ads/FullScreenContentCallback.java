/* Stand-in for the Google Mobile Ads SDK (not available here): FullScreenContentCallback; its callbacks do nothing. */
package com.google.android.gms.ads;

public class FullScreenContentCallback {
	public void onAdClicked() {
	}

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError error) {
	}

	public void onAdImpression() {
	}

	public void onAdShowedFullScreenContent() {
	}
}
