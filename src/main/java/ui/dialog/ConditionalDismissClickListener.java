package ui.dialog;

import android.view.View;

/**
 * The listener, which depending on whenter set to dismiss or not may trigger the dismiss action 
 * when the click occurs.
 *
 */
public class ConditionalDismissClickListener implements View.OnClickListener {
	/** Flag which indicates whenter to dismiss the dialog or not. */
	public final boolean dismissOnClick;
	/** The dialog. */
	public final BaseDialog dialog;
	/** The click listener used to delegate click processing. */
	public final View.OnClickListener listener;

	/**
	 * Creates the new instance of the dismiss click listener.
	 * @param review The review dialog.
	 * @param dismissOnClick Flag which indicates when dismiss the dialog on the click action
	 * or not.
	 * @param dialog The dialog.
	 * @param listener The click listener to delegate to.
	 */
	public ConditionalDismissClickListener(ReviewDialog review, boolean dismissOnClick, BaseDialog dialog, View.OnClickListener listener) {
		this.dismissOnClick = dismissOnClick;
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismisses first and only then delegates, so the listener runs with the dialog already
		// closed; the listener must not be null.
		if(dismissOnClick) 
			dialog.dismiss();
		
		listener.onClick(v);
	}

}
