/*
 * Opens the menu and checks its three extras. Three taps on the header open joke dialogs that page
 * through JokeBank and share a joke with the store link. An AdBannerView on the main page lists
 * other games in the locale's texts, changes lines and items as the main looper's clock runs, and
 * opens a market page on touch. The daily alarm set on open posts a notification that leads back
 * to the menu when it fires.
 */
package com.lantafen.game.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ads.banner.AdBannerView;
import ads.banner.AdItem;
import app.fenlelia.game.JokeBank;
import com.lantafen.game.NotificationReceiver;
import mkisly.card.game.fenlelia.R;

/** The menu's extras (jokes, banner, daily reminder), each run from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MenuExtrasTest {

	/**
	 * Store link that the joke share puts in front of the joke text.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=mkisly.card.game.fenlelia";

	MainMenuActivity open() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	static String message(Dialog d) {
		return ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void threeHeaderTapsShowAJokeNextShowsTheFollowingAndShareSendsItWithTheStoreLink() {
		MainMenuActivity menu = open();
		View header = menu.findViewById(R.id.btnHeader);

		header.performClick();
		header.performClick();
		// Two taps are not enough; the third opens the first joke.
		assertNull(ShadowDialog.getLatestDialog());
		header.performClick();
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals(JokeBank.jokes[0], message(first));

		// B opens a new dialog with the following joke instead of reusing this one.
		first.findViewById(R.id.dialogButtonB).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		assertEquals(JokeBank.jokes[1], message(second));

		second.findViewById(R.id.dialogButtonA).performClick();
		Intent send = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the store link, a blank line, then the joke shown.
		assertEquals(STORE + "\n\n" + JokeBank.jokes[1], send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	@Config(qualifiers = "ru-rRU")
	public void bannerShowsTheOtherGamesInTheLocaleTextsRotatesAndOpensTheStorePage() {
		MainMenuActivity menu = open();
		ViewGroup page = (ViewGroup) menu.findViewById(R.id.mainPage);
		AdBannerView banner = null;
		// The banner is found by its type among the main page's direct children.
		for (int i = 0; i < page.getChildCount(); i++)
			if (page.getChildAt(i) instanceof AdBannerView) banner = (AdBannerView) page.getChildAt(i);

		List<String> titles = new ArrayList<String>();
		for (AdItem item : banner.ads) titles.add(item.title);
		assertEquals(Arrays.asList("Русские шашки", "Поддавки", "Шахматы для Всех", "Уголки", "Длинные нарды",
				"Реверси", "Косынка - Пасьянс - Классика"), titles);
		// The item on show is whatever currentIndex points at, so the test does not depend on
		// which item comes first.
		AdItem shown = banner.ads.get(banner.currentIndex);
		assertEquals(shown.title, banner.titleView.getText().toString());
		assertEquals(shown.lines.get(0), banner.descriptionView.getText().toString());

		// After 10 s of looper time the description moves to the item's second line.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(shown.lines.get(1), banner.descriptionView.getText().toString());

		// At 60 s after opening the banner has moved to a different item with its own title.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
		AdItem next = banner.ads.get(banner.currentIndex);
		assertNotSame(shown, next);
		assertEquals(next.title, banner.titleView.getText().toString());
		// The new item scrolls from its own first line on.
		for (int line = 1; line <= 2; line++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			assertEquals(next.lines.get(line % next.lines.size()), banner.descriptionView.getText().toString());
		}

		banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The touch opens the market page for the item on show at that moment.
		assertEquals("market://details?id=" + next.packageId, store.getDataString());
	}

	/** The reminder time as the menu computes it: a minute before now, on the next day. */
	static long reminderTime() {
		Calendar c = Calendar.getInstance();
		// The minute is taken off before the seconds are cleared: at 14:30:45 the result is
		// 14:29:00 tomorrow, and at 00:00:30 it rolls back a day first, giving 23:59:00 today.
		c.add(Calendar.MINUTE, -1);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_YEAR, 1);
		return c.getTimeInMillis();
	}

	@Test
	public void dailyReminderIsSetForTheComputedTimeAndPostsTheNotificationWhenItFires() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Granted so the receiver may post the notification when the alarm fires.
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		// Taken before and after open(), because the minute can turn between them; the alarm must
		// match one of the two.
		long before = reminderTime();
		open();
		long after = reminderTime();

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// Truncated to whole seconds to compare with reminderTime(), whose seconds and
		// milliseconds are zero.
		long at = alarm.getTriggerAtMs() / 1000 * 1000;
		assertTrue(at == before || at == after);

		// Fires the alarm's PendingIntent; idle() then runs the receiver on the main looper.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("Fenlelia", shadowOf(posted.get(0)).getContentTitle().toString());
		Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(MainMenuActivity.class.getName(), tap.getComponent().getClassName());
	}
}
