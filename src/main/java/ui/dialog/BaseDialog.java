/*
 * Base for the game's custom dialogs. The constructor sets a layout and a background with no
 * window title. Helpers fill the layout's title and message views and wire an OK button that
 * dismisses on a completed tap. In immersive mode, show applies fullscreen system UI flags and
 * keeps the window unfocusable until it is shown. showIfActive skips showing over a finishing
 * Activity.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.ads2.DismissCallback;

import mkisly.card.game.fenlelia.R;

public class BaseDialog extends Dialog {
	
	/**
	 * When true, show hides the system bars; set it before calling show.
	 */
	public boolean immersive = false;
	
	/**
	 * Writes into the layout's own title view, since the constructor removes the window title.
	 */
	@Override
	public void setTitle(int textId) {
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(textId);
	}
	
	public void setTitleAndMessage(CharSequence titleText, CharSequence messageText) {
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(titleText);
		
		TextView message = (TextView)findViewById(R.id.message);
		message.setText(messageText);
		
		// Messages over 260 characters drop to 11dip; shorter ones keep the layout's size.
		if(messageText != null && messageText.length() > 260) {
			message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
		}		
	}
	
	public void setOkButton(int textId, DismissCallback callback) {
		DismissTouchListener listener = new DismissTouchListener(this, this, callback);
		Button button = (Button)findViewById(R.id.dialogButtonOK);
		button.setText(textId);
		button.setOnTouchListener(listener);		
	}
	
	@Override
	public void show() {
		if(!this.immersive) {
			super.show();
		} else {
			// The window is unfocusable while it is added and becomes focusable again after
			// super.show(), so the dialog can then take input.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, 
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			
			Window thisWindow = getWindow();
			if(this.immersive) {
				// The immersive sticky flag is only understood from KitKat on.
				if (Build.VERSION.SDK_INT >= 11) 
					thisWindow.getDecorView().setSystemUiVisibility(
							  View.SYSTEM_UI_FLAG_LOW_PROFILE
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							// immersive sticky, added from kitkat
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							);
			}
			
			super.show();
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
	}
	
	/**
	 * True only for ACTION_UP inside the view's bounds, edges included: with width 100, an x of
	 * 100 counts and 101 does not, so lifting the finger outside cancels the tap.
	 */
	public boolean isTouchInside(View view, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX(); 
			float y = event.getY();		
			int width = view.getWidth();
			int height = view.getHeight();

			if(x >= 0 && x <= width && y >= 0 && y <= height)  {
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static void showIfActive(Context context, Dialog dialog) {
		// Non-Activity contexts always show; an Activity that is finishing does not.
		if(!(context instanceof Activity) || context == null || !((Activity)context).isFinishing())
			dialog.show();
	}
	
	public BaseDialog(Context context, int layout, int backgroundId) {
		super(context);

		// Requested before setContentView, because Android requires window features to be set
		// before content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(layout);
		getWindow().setBackgroundDrawableResource(backgroundId);
	}
}
