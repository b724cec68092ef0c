/*
 * Builds and shows the game-over dialog when run. It is a single-button BaseDialog with a
 * background chosen by the current skin, the lost message, and an OK button that dismisses and
 * calls the callback.
 */
package ui.dialog;

import android.app.Activity;

import app.ads2.AppState;
import app.ads2.DismissCallback;

import mkisly.card.game.fenlelia.R;

public final class GameOverTask implements Runnable {	
	public final Activity activity;
	public final DismissCallback callback;

	public GameOverTask(Activity activity, DismissCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		int backgroundId = SkinManager.getSkin() == 0 ? R.drawable.bkg_control_tale_2 : R.drawable.bkg_control_classic_3;
		
		BaseDialog gameStatusDlg = new BaseDialog(activity, R.layout.single_button_dialog, backgroundId);
		
		gameStatusDlg.setTitleAndMessage(AppState.getString(activity, R.string.term_message_game_over), AppState.getString(activity, R.string.term_message_lost) + "\n");
		gameStatusDlg.setOkButton(R.string.term_button_ok,  callback);
		
		// Neither back nor an outside touch closes it, so the OK button and its callback are the
		// only way out.
		gameStatusDlg.setCanceledOnTouchOutside(false);
		gameStatusDlg.setCancelable(false);
		
		// Skipped when the activity is finishing.
		BaseDialog.showIfActive(activity, gameStatusDlg);
	}
}
