package com.lantafen.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fenlelia.game.NotificationHelper;

/** Receives the daily alarm set by the menu and posts the reminder. */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent is not read: every broadcast reaching this receiver posts the same reminder.
		NotificationHelper.showReminder(context);
	}
}
