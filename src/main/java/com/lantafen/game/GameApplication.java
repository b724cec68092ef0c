package com.lantafen.game;

import android.app.Application;

import ui.dialog.GameSettings;

/** Creates the game settings before any screen reads them. */
public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The new object is not stored here, so whatever screens read later must be kept by its
		// constructor.
		new GameSettings(this);
	}
}
