/*
 * Saves the checkbox state under the cards-count key with commit, which isShowCardsCount reads
 * back with true as default.
 */
package ui.dialog;

import android.widget.CompoundButton;

public final class CardsCountToggleListener implements CompoundButton.OnCheckedChangeListener {
	public 	final GameSettings settings;
	
	public CardsCountToggleListener(GameSettings settings)	{
		this.settings = settings;
	}
	
	public void onCheckedChanged(CompoundButton btn, boolean newChecked) {
		settings.prefs.edit().putBoolean(GameSettings.CARDS_COUNT_KEY, newChecked).commit();
	}
}
