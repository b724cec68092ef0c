package app.ads;

import d.c.b.b.a.k;

public class FullScreenAdCallback extends k {
	public final AdManager manager;

	public FullScreenAdCallback(AdManager manager) {
		this.manager = manager;
	}

	@Override
	public void d() {
		manager.state.onAdShown();
	}

	@Override
	public void a() {

	}

	/**
	 * Clears the ad before reloading, because loadAd returns early while interstitialAd is set.
	 */
	@Override
	public void b() {
		manager.interstitialAd = null;
		//Preload the next ad
		manager.loadAd(manager.activity, manager.adUnitId, manager.fallbackAdUnitId);

		// Fires the dismiss callback at most once, then drops it.
		if (manager.callback != null) {
			manager.callback.onDismiss(null);
			manager.callback = null;
		}
	}

	@Override
	public void a(d.c.b.b.a.a_2 error) {
		manager.interstitialAd = null;

		if (manager.callback != null) {
			manager.callback.onDismiss(null);
			manager.callback = null;
		}
	}

	@Override
	public void c() {

	}
}
