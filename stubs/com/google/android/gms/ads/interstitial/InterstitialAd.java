/* Stand-in for the Google Mobile Ads SDK (not available here): InterstitialAd. load never loads an ad: it reports an internal error (code 0). */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		// Always fails at once with code 0; the SDK loads asynchronously.
		callback.onAdFailedToLoad(new LoadAdError(0));
	}

	public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

	public abstract void show(Activity activity);
}
