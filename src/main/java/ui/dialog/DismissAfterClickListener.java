/*
 * Runs the given click listener first and then dismisses the dialog, so the listener acts while
 * the dialog is still open.
 */
package ui.dialog;

import android.view.View;

public class DismissAfterClickListener implements View.OnClickListener {
	public final View.OnClickListener listener;
	public final BaseDialog dialog;

	public DismissAfterClickListener(DoubleButtonDialog owner, View.OnClickListener listener, BaseDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
		dialog.dismiss();
	}
	
}
