/*
 * Saves the checkbox state under the chat key with commit, which isUseChat reads back with true as
 * default.
 */
package ui.dialog;

import android.widget.CompoundButton;

public final class ChatToggleListener implements CompoundButton.OnCheckedChangeListener {
	public final 	GameSettings settings;
	
	public ChatToggleListener(GameSettings settings) {
		this.settings = settings;
	}
	
	public void onCheckedChanged(CompoundButton btn, boolean newChecked) {
		settings.prefs.edit().putBoolean(GameSettings.CHAT_KEY, newChecked).commit();
	}
}
