/* Stand-in for the Google Mobile Ads SDK (not available here): InterstitialAdLoadCallback. */
package d.c.b.b.a.g0;

import d.c.b.b.a.l;

public abstract class b_2 {
	public void onAdLoaded(Object ad) {
	}

	public void onAdFailedToLoad(l error) {
	}
}
