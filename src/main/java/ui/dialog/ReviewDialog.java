/*
 * Runs the rating prompt. showReviewIfNeeded counts launches, decides whether to prompt, and posts
 * showReviewDialog one second later. That builds the dialog with five star images sharing one
 * StarRatingListener and keeps the button row hidden until a star is tapped. setButton makes every
 * button dismiss the dialog, running any given listener after the dismissal.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import app.util.parcel.ParcelHelper;

import app.ads2.AppState;

import mkisly.card.game.fenlelia.R;

public class ReviewDialog extends BaseDialog {

	public ReviewDialog(Context context, int backgroundId) {	
		super(context, R.layout.review_dialog, backgroundId);
	}
	
	public void setButton(Context context, int buttonId, int textId, View.OnClickListener listener) {
		// set the button text and click handling
		Button button = (Button)findViewById(buttonId);
		button.setText(textId);
				
		View.OnClickListener result = null;
		
		// A null listener gives a button that only dismisses.
		if(listener == null)
			result = new ConditionalDismissListener(this, true, this);
		else result = new ConditionalDismissClickListener(this, true, this, listener);
		
		button.setOnClickListener(result);		
	}

	public static boolean showReviewIfNeeded(final Activity activity, final int headerId, final AppState settings) {
		// lets read the launch count first
		if(settings.launchCount == -1) {
			settings.launchCount = settings.prefs.getInt("LounchingCount", 0) + 1;
			settings.prefs.edit().putInt("LounchingCount", settings.launchCount).commit();
		}
		
		// The prompt starts only from the fourth counted launch: a count of 3 returns false and 4
		// goes on.
		if(settings.launchCount <= 3)
			return false;
		
		if(settings.connectivityManager.getActiveNetworkInfo() == null)
			return false;
		
		if(!settings.getFlag("showAdvancedReviewDialog4", true))
			return false;
		
		if(settings.getFlag("showAdvancedReviewDialog4", true)) {
			// The flag is cleared and the whole flag map is saved as hex before the dialog
			// appears. A serialization error is only printed, and the dialog is still scheduled.
			settings.dialogFlags.put("showAdvancedReviewDialog4", false);
			try {
				String flagString = ParcelHelper.serializeToHex((Serializable) settings.dialogFlags);
				settings.prefs.edit().putString("ShowDialogDataKey", flagString).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// post the task to run the review dialog
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's looper, so this needs a looper thread. A
		// true result means a dialog is scheduled, not yet shown.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showReviewDialog(activity, headerId, settings);
			}
		}, 1000);
		
		return true;
	}
	
	public static void showReviewDialog(Context context, int headerId, AppState settings) {
		
		int backgroundId = SkinManager.getSkin() == 0 ? R.drawable.bkg_control_tale_2 : R.drawable.bkg_control_classic_3;

		ReviewDialog reviewDialog = new ReviewDialog(context, backgroundId);
		
		reviewDialog.setCancelable(false);
		
		TextView header = (TextView) reviewDialog.findViewById(R.id.header);
		header.setText(headerId);
				
		TextView message = (TextView) reviewDialog.findViewById(R.id.message);
		message.setText(R.string.term_message_how_many_stars);

		// find the buttons container
		View buttonsContainer = reviewDialog.findViewById(R.id.containerButtons);
		// INVISIBLE keeps the row's space, so the dialog keeps its size when the buttons appear.
		buttonsContainer.setVisibility(View.INVISIBLE);
		
		// hide the additional buttons
		Button reviewButton = (Button)reviewDialog.findViewById(R.id.dialogButtonB);
		
		// set the additional buttons
		reviewDialog.setButton(context, R.id.dialogButtonB, R.string.term_button_review, new OpenStoreListener(context, settings));		
		
		// Hidden after wiring, so StarRatingListener only has to make it visible for a high
		// rating.
		reviewButton.setVisibility(View.GONE);
		
		int[] starIds = new int[] {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};

		StarRatingListener listener = new StarRatingListener(starIds, reviewDialog, settings, buttonsContainer, context, reviewButton, header, message);
		
		for(int i = 0; i < starIds.length; i++) {
			ImageView star = (ImageView)reviewDialog.findViewById(starIds[i]);
			star.setOnClickListener(listener);
		}

		BaseDialog.showIfActive(context, reviewDialog);
	}
}
