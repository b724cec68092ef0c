/* Stand-in for the Google Mobile Ads SDK (not available here): InterstitialAd. load never loads an ad: it reports an internal error (code 0). */
package d.c.b.b.a.g0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import d.c.b.b.a.k;
import d.c.b.b.a.l;

public abstract class a_2 {
	public static void load(Context context, String adUnitId, AdRequest request, b_2 callback) {
		callback.onAdFailedToLoad(new l(0));
	}

	public abstract void setFullScreenContentCallback(k callback);

	public abstract void show(Activity activity);
}
