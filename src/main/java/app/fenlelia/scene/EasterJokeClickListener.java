package app.fenlelia.scene;

import android.view.View;

import com.lantafen.game.activities.MainMenuActivity;

/** Passes header taps to the menu's joke easter egg. */
public class EasterJokeClickListener implements View.OnClickListener {
	public final MainMenuActivity activity;

	public EasterJokeClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is passed on, and the activity decides what the tap does.
		activity.onEasterJokeClicked(v);
	}
}
