/*
 * Links the menu's theme radio buttons to the skin setting; the activity is kept so each change
 * can redraw it right away.
 */
package app.fenlelia.scene;

import android.widget.RadioGroup;

import com.lantafen.game.activities.MainMenuActivity;

import mkisly.card.game.fenlelia.R;
import ui.dialog.SkinManager;

/** Stores the chosen theme (0 tale, 1 classic) and redraws the menu. */
public class ModeSwitchListener implements RadioGroup.OnCheckedChangeListener {
	public final MainMenuActivity activity;
	public final RadioGroup group;

	public ModeSwitchListener(MainMenuActivity activity, RadioGroup group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the tale button, including -1 when the group is cleared, picks
		// skin 1.
		SkinManager.setSkin(checkedId == R.id.radioButtonTale ? 0 : 1);
		// The skin is set first so the refresh draws with it.
		MainMenuActivity.refreshTheme(activity);
	}
}
