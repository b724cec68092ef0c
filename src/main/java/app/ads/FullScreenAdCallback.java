/*
 * Reacts to interstitial display events for one AdManager: showing notifies its AppState, while a
 * dismissal or a failed show clears the held ad, then calls any pending DismissCallback with null
 * and clears it. Only a dismissal preloads the next ad, using the stored activity and unit ids.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class FullScreenAdCallback extends FullScreenContentCallback {
	public final AdManager manager;

	public FullScreenAdCallback(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void onAdShowedFullScreenContent() {
		manager.state.onAdShown();
	}

	@Override
	public void onAdClicked() {

	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// This must be cleared first, because loadAd returns at once while an ad is still held.
		manager.interstitialAd = null;
		//Preload the next ad
		manager.loadAd(manager.activity, manager.adUnitId, manager.fallbackAdUnitId);

		if (manager.callback != null) {
			manager.callback.onDismiss(null);
			manager.callback = null;
		}
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError error) {
		manager.interstitialAd = null;

		if (manager.callback != null) {
			manager.callback.onDismiss(null);
			manager.callback = null;
		}
	}

	@Override
	public void onAdImpression() {

	}
}
