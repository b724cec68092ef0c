package app.fenlelia.game;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import mkisly.card.game.fenlelia.R;

/** The daily reminder notification. */
public class NotificationHelper {

	/**
	 * Set by the menu: it ends true only when the notification permission is granted, so true
	 * means notifications may be posted.
	 */
	public static boolean notificationsAllowed = false;

	public static boolean canNotify() {
		return notificationsAllowed;
	}

	/** Posts the reminder; tapping it opens the menu. */
	public static void showReminder(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Notification channels exist only from Android 8 on, where a builder needs a channel id;
		// creating the channel again with the same id does not fail.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("reminder", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "reminder");
		} else {
			builder = new Notification.Builder(context);
		}
		// The app's launch intent, so tapping the reminder opens the app the way the launcher
		// does.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// FLAG_IMMUTABLE is required for PendingIntents on newer Android versions; auto-cancel
		// removes the reminder once it is tapped.
		builder.setSmallIcon(R.drawable.ad_ic_fool)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.notification_text))
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true);
		// Fixed id 1: a new reminder replaces the one already shown instead of adding another.
		manager.notify(1, builder.build());
	}
}
