package com.lantafen.game.activities;

import android.app.Activity;

/** The game screen. */
public class GameActivity extends Activity {

	/** The human player and the number of players of a new game. */
	public static class GameParams {
		public String name;
		public String avatar;
		public int playerCount;

		public GameParams(String name, String avatar, int playerCount, int unused) {
			this.name = name;
			this.avatar = avatar;
			this.playerCount = playerCount;
		}
	}
}
