/*
 * Opens MainMenuActivity under Robolectric after seeding the "Preferences" file or
 * AppState.settings, then clicks its views. Each test checks what the menu stores, draws or
 * launches: theme, player count, the settings dialog, the recommend share, the Start path, and a
 * joke shown before the game. Every test opens its own menu; setUp only fetches the preferences.
 */
package com.lantafen.game.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads2.AppState;
import app.fenlelia.game.JokeBank;
import app.game.client.GameClient;
import app.transport.queue.ChannelQueues;
import app.transport.queue.ServerQueueChannel;
import cardgame.engine.event.message.GameSetupMessage;
import com.google.gson.Gson;
import core.runtime.game.session.GameSession;
import mkisly.card.game.fenlelia.R;
import ui.dialog.GameSettings;

/** The menu's jobs, each run from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	SharedPreferences prefs;

	@Before
	public void setUp() {
		// Same file the app reads, so values put here before open() are what the menu shows.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
	}

	MainMenuActivity open() {
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	/**
	 * Robolectric records the resource a drawable came from, so tests compare ids instead of
	 * bitmaps.
	 */
	static int resOf(android.graphics.drawable.Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	@Test
	public void openShowsThemeAndStoredPlayerCount() {
		// Skin 0 gives the tale theme: the blue background, the tale image and the tale radio
		// button. A count of 3 checks the three-player button.
		prefs.edit().putInt("skin", 0).putInt("PlayersCountKey", 3).commit();
		MainMenuActivity menu = open();

		assertEquals(R.drawable.bk_blue, resOf(menu.findViewById(R.id.mainPage).getBackground()));
		assertEquals(R.drawable.cards_fool_transparent_tale, resOf(((ImageView) menu.findViewById(R.id.imageView)).getDrawable()));
		assertEquals(R.id.radioButtonTale, ((RadioGroup) menu.findViewById(R.id.uiRadioGroup)).getCheckedRadioButtonId());
		assertEquals(R.id.radioButtonThreePlayers, ((RadioGroup) menu.findViewById(R.id.playerCountRadioGroup)).getCheckedRadioButtonId());
		assertFalse(menu.getActionBar().isShowing());
	}

	@Test
	public void switchingThemeStoresAndRedraws() {
		// Starting from 0 makes the Classic click a real change, which stores 1 and swaps both
		// images.
		prefs.edit().putInt("skin", 0).commit();
		MainMenuActivity menu = open();

		menu.findViewById(R.id.radioButtonClassic).performClick();

		assertEquals(1, prefs.getInt("skin", -1));
		assertEquals(R.drawable.classic_background, resOf(menu.findViewById(R.id.mainPage).getBackground()));
		assertEquals(R.drawable.cards_fool_transparent_classic, resOf(((ImageView) menu.findViewById(R.id.imageView)).getDrawable()));
	}

	@Test
	public void settingsShowAndStoreTheFiveSwitches() {
		// Only chat and sounds are stored off. Timer, cards count and jokes are unset, and the
		// checked array expects them to show as on.
		prefs.edit().putBoolean("UseChat", false).putBoolean("PlaySounds", false).commit();
		MainMenuActivity menu = open();

		menu.findViewById(R.id.btnSettings).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		LinearLayout box = (LinearLayout) dialog.findViewById(R.id.settingsContainer);

		assertEquals(5, box.getChildCount());
		int[] texts = {R.string.term_settings_chat, R.string.term_settings_timer, R.string.term_settings_cards_count,
				R.string.term_settings_sounds, R.string.term_settings_jokes};
		boolean[] checked = {false, true, true, false, true};
		for (int i = 0; i < 5; i++) {
			CheckBox cb = (CheckBox) box.getChildAt(i);
			assertEquals(menu.getString(texts[i]), cb.getText().toString());
			assertEquals(checked[i], cb.isChecked());
			// Each box is clicked once, so every stored value ends as the opposite of its shown
			// state: chat false→true, timer true→false, and so on.
			cb.performClick();
		}
		assertTrue(prefs.getBoolean("UseChat", false));
		assertFalse(prefs.getBoolean("UseTimer", true));
		assertFalse(prefs.getBoolean("ShowCardsCount", true));
		assertTrue(prefs.getBoolean("PlaySounds", false));
		assertFalse(prefs.getBoolean("ShowJokes", true));
	}

	@Test
	public void recommendButtonShowsAfterTwoWinsAndSharesTheStoreLink() {
		// Results go straight into the settings object before the menu opens, so the button's
		// visibility is decided from them.
		GameSettings settings = (GameSettings) AppState.settings;
		settings.addGameResult(1);
		settings.addGameResult(0);
		MainMenuActivity menu = open();

		View button = menu.findViewById(R.id.btn_recommend);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();

		// The share is wrapped in a chooser; the SEND intent with subject and text sits in its
		// EXTRA_INTENT extra.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Fenlelia", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Fenlelia\n\nhttps://play.google.com/store/apps/details?id=mkisly.card.game.fenlelia",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Start runs a real server thread, so the test has a time limit.
	 */
	@Test(timeout = 60000)
	public void startStoresPlayerCountAndStartsServerAndGameAtOnce() {
		// 0 keeps the joke dialog out of the way, so Start launches at once.
		JokeBank.startCount = 0;
		MainMenuActivity menu = open();

		menu.findViewById(R.id.radioButtonThreePlayers).performClick();
		menu.findViewById(R.id.btnStart).performClick();

		assertEquals(3, prefs.getInt("PlayersCountKey", 0));
		// The server session is already running right after the click, before any game activity is
		// built.
		assertTrue(GameSession.thread.isAlive());
		// The first message on the server side of the queues is the setup message, and it carries
		// the chosen count of 3.
		String first = new ServerQueueChannel(ChannelQueues.instance).receive();
		assertEquals(3, new Gson().fromJson(first, GameSetupMessage.class).getPayload().getPlayerCount());
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// The game activity is told which connector class to use through a serializable extra.
		assertEquals(GameClient.class, game.getSerializableExtra("EXTRA_CONNECTOR_CLASS_KEY"));
	}

	@Test
	public void dueJokeShowsFirstAndItsSecondButtonStartsTheGame() {
		// A count of 2 makes Start show a joke instead of launching.
		JokeBank.startCount = 2;
		MainMenuActivity menu = open();

		menu.findViewById(R.id.btnStart).performClick();

		// Nothing has been launched while the joke is showing.
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(JokeBank.jokes[0], ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		// Button B both closes the joke and launches the game.
		dialog.findViewById(R.id.dialogButtonB).performClick();
		assertEquals(GameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(dialog.isShowing());
	}
}
