/*
 * Saves the sound checkbox state under SOUND_KEY with a synchronous commit on each change.
 */
package ui.dialog;

import android.widget.CompoundButton;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener{

	public final 	GameSettings settings;
	
	public SoundToggleListener(GameSettings settings) {
		this.settings = settings;
	}
	
	public void onCheckedChanged(CompoundButton btn, boolean newChecked) {
		settings.prefs.edit().putBoolean(GameSettings.SOUND_KEY, newChecked).commit();
	}
}
