/*
 * Saves the checkbox state under the jokes key with commit, which isShowJokes reads back with true
 * as default.
 */
package ui.dialog;

import android.widget.CompoundButton;

public final class JokesToggleListener implements CompoundButton.OnCheckedChangeListener {
	public final 	GameSettings settings;
	
	public JokesToggleListener(GameSettings settings) {
		this.settings = settings;
	}
	
	public void onCheckedChanged(CompoundButton btn, boolean newChecked) {
		settings.prefs.edit().putBoolean(GameSettings.SHOW_JOKES_KEY, newChecked).commit();		
	}	
}
