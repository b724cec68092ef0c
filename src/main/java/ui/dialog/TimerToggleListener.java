/*
 * Saves the checkbox state under the timer key with commit, which isUseTimer reads back with true
 * as default.
 */
package ui.dialog;

import android.widget.CompoundButton;

public final class TimerToggleListener implements CompoundButton.OnCheckedChangeListener {
	public final 	GameSettings settings;
	
	public TimerToggleListener(GameSettings settings) {
		this.settings = settings;
	}
	
	public void onCheckedChanged(CompoundButton btn, boolean newChecked) {
		settings.prefs.edit().putBoolean(GameSettings.TIMER_KEY, newChecked).commit();
	}
}
