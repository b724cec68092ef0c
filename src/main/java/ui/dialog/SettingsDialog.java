/*
 * A plain Dialog listing checkboxes in settingsContainer, with an OK button that dismisses it.
 * Callers add each option through addCheckBox with a change listener.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import mkisly.card.game.fenlelia.R;

public class SettingsDialog extends Dialog {

	public Context context = null;
	
	public SettingsDialog(Context context, int backgroundId) {
		super(context);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.custom_settings_dialog);

		getWindow().setBackgroundDrawableResource(backgroundId);
		
		this.context = context;
		
		findViewById(R.id.dialogButtonOK).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {				
				SettingsDialog.this.dismiss();
			}
		});
	}
	
	public void addCheckBox(int textId, boolean value, CompoundButton.OnCheckedChangeListener listener) {
		LinearLayout container = (LinearLayout)findViewById(R.id.settingsContainer);
		CheckBox cb = new CheckBox(context);
		cb.setText(textId);
		// The value is set before the listener is attached, so the initial state triggers no
		// write.
		cb.setChecked(value);
		cb.setTextAppearance(context, android.R.style.TextAppearance_Large);
		cb.setOnCheckedChangeListener(listener);
		
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Converts 5 dp to pixels: a densityDpi of 480 over 160 gives 3, so the top margin is 15
		// px.
		float pixelDensity = (float)(context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
		p.setMargins(0, (int)(5.0f * pixelDensity), 0, 0);
		
		cb.setLayoutParams(p);
		// Set after setTextAppearance, which also sets a color, so this color wins.
		cb.setTextColor(0xFF481313);
		container.addView(cb);
	}
}
