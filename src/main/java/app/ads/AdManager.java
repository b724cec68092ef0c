/*
 * Loads one interstitial ad at a time through the Google Mobile Ads API and keeps it, along with
 * the unit ids, in public fields that FullScreenAdCallback reads and clears. loadAd returns early
 * for ad-free states, null or empty unit ids, or when an ad is already held; otherwise it builds a
 * request and loads asynchronously. A failure with code 3 retries with the fallback unit, passing
 * null as the next fallback so the chain stops after one retry; other failures set loadFailed. Any
 * exception thrown while starting the load is swallowed.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads2.AppState;
import app.ads2.DismissCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdManager {

	public static AdManager instance;
	public Activity activity = null;
	public long reloadDelay = 60 * 8;
	public long retryDelay = 60 * 3;
	public AppState state;
	public InterstitialAd interstitialAd = null;
	public DismissCallback callback = null;
	public AdRequest adRequest = null;
	public boolean loadFailed, adLoaded;

	public String adUnitId = null;
	public String fallbackAdUnitId = null;

	public AdManager() {
		new AtomicBoolean(false);
		this.state = AppState.settings;
	}

	public void loadAd(Activity activity, String unitId, String fallback) {
		try {
			this.activity = activity;

			if (this.state.isAdFree()) return;

			if (unitId == null || unitId.length() <= 0) return;

			//We already have an active ad
			if (this.interstitialAd != null) return;

			// Only the first call records the ids, so the fallback retry and later reloads keep
			// the primary and fallback pair that FullScreenAdCallback reloads from.
			if (this.adUnitId == null) {
				this.adUnitId = unitId;
				this.fallbackAdUnitId = fallback;
			}

			adRequest = new AdRequest.Builder().build();

			InterstitialAd.load(activity, unitId, adRequest, new InterstitialAdLoadCallback() {
				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					interstitialAd = null;
					// On this error code, retry with the fallback ad unit
					if (loadAdError.getCode() == 3) {
						if (fallback != null) {
							loadAd(activity, fallback, null);
							return;
						}
					}

					loadFailed = true;
				}

				@Override
				public void onAdLoaded(InterstitialAd ad) {
					interstitialAd = ad;

					// Attaching the full-screen callback is what lets a dismissal clear
					// interstitialAd and start the next load.
					if (interstitialAd != null) {
						interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(AdManager.this));
					}
				}
			});
		} catch (Exception ignored) {
		}
	}
}
