/*
 * Reads and writes the game's options and results in the preferences inherited from AppState.
 * Boolean options default to true when never saved, and the toggle listeners write the same keys.
 */
package ui.dialog;

import android.content.Context;

import app.util.text.StringUtils;

import app.ads2.AppState;

public class GameSettings extends AppState {

	private static final String JOKE_INDEX_KEY = "JokeIndexKey";
	
	static final String SOUND_KEY = "PlaySounds";
	static final String SHOW_JOKES_KEY = "ShowJokes";
	static final String CARDS_COUNT_KEY = "ShowCardsCount";
	static final String TIMER_KEY = "UseTimer";
	static final String CHAT_KEY = "UseChat";
	static final private String GAMES_HISTORY_KEY = "GamesHistoryFixed";
	
	/**
	 * Set only by addGameResult and held in memory, not saved.
	 */
	public boolean lastGameWon = false;
	
	public GameSettings(Context context) {
		super(context);		
	}
	
	public boolean isUseChat() {
		return prefs.getBoolean(GameSettings.CHAT_KEY, true);
	}
	
	public boolean isUseTimer() {
		return prefs.getBoolean(GameSettings.TIMER_KEY, true);
	}
	
	public boolean isShowCardsCount() {
		return prefs.getBoolean(GameSettings.CARDS_COUNT_KEY, true);
	}
	
	public boolean isShowJokes() {
		return prefs.getBoolean(GameSettings.SHOW_JOKES_KEY, true);
	}

	public int getJokeIndex() {
		return prefs.getInt(JOKE_INDEX_KEY, 0);
	}

	public void setJokeIndex(int index) {
		prefs.edit().putInt(JOKE_INDEX_KEY, index).commit();
	}
	
	/**
	 * A result of zero or more counts as a win. Results are kept as one semicolon-separated
	 * string: an empty history and a result of 2 give "2", and a later -1 gives "2;-1".
	 */
	public void addGameResult(int userResult) {
		lastGameWon = userResult >= 0;
		
		String resultString = "";
		String currentHistory = prefs.getString(GAMES_HISTORY_KEY, "");
		
		if(currentHistory.isEmpty()) {
			resultString = new StringBuilder().append(currentHistory).append(userResult).toString();
		} else {
			resultString = StringUtils.toBuilder(currentHistory).append(";").append(Integer.toString(userResult)).toString();
		}
		
		prefs.edit().putString(GAMES_HISTORY_KEY, resultString).commit();
	}
}
