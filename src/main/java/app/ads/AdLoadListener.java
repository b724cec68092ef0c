/*
 * Handles completion of Google Mobile Ads initialization for one AdManager: it sets the manager's
 * adLoaded flag and stores the current time as a long preference through PreferenceWriter, using
 * the activity given at construction as the context.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads2.DateStamp;
import app.ads2.PreferenceWriter;

public class AdLoadListener implements OnInitializationCompleteListener {
	public final AdManager manager;
	public final Activity activity;

	public AdLoadListener(AdManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {
		manager.adLoaded = true;
		PreferenceWriter.saveLong(activity, "KEY_ADMOB_SKD_LOAD_TIME", DateStamp.now().getTime());
	}
}
