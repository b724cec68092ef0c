/*
 * Handles taps on the five rating stars. It fills the stars up to the tapped one and saves the
 * rating under KEY_STARS. On the first tap it reveals the button row, with the store-review button
 * only for four or five stars.
 */
package ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads2.AppState;

import mkisly.card.game.fenlelia.R;

public final class StarRatingListener implements View.OnClickListener {
	public final int[] starIds;
	public final ReviewDialog reviewDialog;
	public final AppState settings;
	public final View buttonsContainer;
	public final Context context;
	public final Button reviewButton;
	public final TextView header;
	public final TextView message;
	
	public StarRatingListener(int[] starIds, ReviewDialog reviewDialog, AppState settings, View buttonsContainer,
			Context context, Button reviewButton, TextView header, TextView message) {
		this.starIds = starIds;
		this.reviewDialog = reviewDialog;
		this.settings = settings;
		this.buttonsContainer = buttonsContainer;
		this.context = context;
		this.reviewButton = reviewButton;
		this.header = header;
		this.message = message;
	}
	
	@Override
	public void onClick(View v) {
		// index stays -1 until the loop reaches the tapped star, so stars before and at it are
		// full and later ones framed. Tapping the third gives full, full, full, frame, frame and
		// saves 3; a view not in starIds fills all five and saves 0.
		int index = -1;
		
		for(int i = 0; i < 5; i++) {
			if(starIds[i] == v.getId()) 
				index = i;
			
			ImageView star = (ImageView)reviewDialog.findViewById(starIds[i]);
			star.setImageResource(((i > index) && (index != -1)) ? R.drawable.star_frame : R.drawable.star_full);
		}
		
		settings.prefs.edit().putInt("KEY_STARS", index + 1).commit();
		
		// Only the first tap sets up the buttons; later taps update the stars and the saved rating
		// but keep the buttons chosen first.
		if(buttonsContainer.getVisibility() != View.VISIBLE) {
			if(index == 4 || index == 3) {
				reviewDialog.setButton(context, R.id.dialogButtonA,
						R.string.term_button_cancel, null);

				reviewButton.setVisibility(View.VISIBLE);
				
				header.setText(R.string.term_header_thanks);
				message.setText(R.string.term_message_leave_review);
			} else {
				// change the button text to 'Ok'
				reviewDialog.setButton(context, R.id.dialogButtonA,
						R.string.term_button_ok, null);
			}				
			
			buttonsContainer.setVisibility(View.VISIBLE);
		} 
	}
}
