/*
 * Opens this app's own store page over https and then records in preferences that the app was
 * rated or reviewed. The flag is written only after startActivity returns, so a launch that throws
 * leaves it unset.
 */
package ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.text.StringUtils;

import app.ads2.AppState;

public final class OpenStoreListener implements View.OnClickListener {
	public final Context context;
	public final AppState settings;
	
	public OpenStoreListener(Context context, AppState settings) {
		this.context = context;
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		String url = StringUtils.toBuilder("https://play.google.com/store/apps/details?id=")
				.append(context.getPackageName()).toString();
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		context.startActivity(i);
		settings.prefs.edit().putBoolean("IsAppRatedOrReviewed", true).commit();
	}
}
