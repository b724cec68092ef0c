/*
 * Dismisses the dialog when a touch ends inside the view, then passes the dialog to the optional
 * callback; BaseDialog.setOkButton installs it.
 */
package ui.dialog;

import android.view.MotionEvent;
import android.view.View;

import app.ads2.DismissCallback;

public class DismissTouchListener implements View.OnTouchListener {

	public final BaseDialog dialog;
	public final DismissCallback callback;
	
	public DismissTouchListener(BaseDialog owner, BaseDialog dialog, DismissCallback callback) {
		this.dialog = dialog;
		this.callback = callback;		
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean result = false;
		
		if(dialog.isTouchInside(view, event)) {
			result = true;
			dialog.dismiss();
			
			if(callback != null)
				callback.onDismiss(dialog);
		}
		
		// Returns false for every other event, so the view's own touch handling still runs.
		return result;
	}

}
