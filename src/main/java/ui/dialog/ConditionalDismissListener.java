package ui.dialog;

import android.view.View;

/**
 * The listener, which depending on whenter set to dismiss or not may trigger the dismiss action 
 * when the click occurs.
 *
 */
public class ConditionalDismissListener implements View.OnClickListener {
	/** Flag which indicates whenter to dismiss the dialog or not. */
	public final boolean dismissOnClick;
	/** The dialog. */
	public final BaseDialog dialog;

	/**
	 * Creates the new instance of the dismiss click listener.
	 * @param review The review dialog.
	 * @param dismissOnClick Flag which indicates when dismiss the dialog on the click action
	 * or not.
	 * @param dialog The dialog.
	 */
	public ConditionalDismissListener(ReviewDialog review, boolean dismissOnClick, BaseDialog dialog) {
		this.dismissOnClick = dismissOnClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The review argument is ignored.
		if(dismissOnClick) 
			dialog.dismiss();		
	}

}
