/* Stand-in for the Google Mobile Ads SDK (not available here): the SDK's internal MobileAds singleton. Initialization does nothing. */
package d.c.b.b.a.f0.a;

import android.content.Context;

public class a3 {
	private static final a3 instance = new a3();

	public static a3 d() {
		return instance;
	}

	public void a(Context context, String appId, d.c.b.b.a.e0.c_2 listener) {
	}
}
