/*
 * Closes the dialog on click and does nothing else; DoubleButtonDialog uses it for buttons given
 * no listener.
 */
package ui.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
	public final BaseDialog dialog;
	
	public DismissClickListener(DoubleButtonDialog owner, BaseDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
