/*
 * A BaseDialog on the two-button layout. Its setButton labels a button and makes it always close
 * the dialog: a null listener only dismisses, and any other listener runs first, with the dismiss
 * after it.
 */
package ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import mkisly.card.game.fenlelia.R;

public class DoubleButtonDialog extends BaseDialog {
	public DoubleButtonDialog(Context context, int backgroundId) {	
		super(context, R.layout.double_button_dialog, backgroundId);
	}		
	
	public void setButton(int buttonId, int textId, View.OnClickListener listener) {		
		Button button = (Button)findViewById(buttonId);
		button.setText(textId);
				
		View.OnClickListener result;
		
		if(listener == null)
			result = new DismissClickListener(this, this);
		else
			result = new DismissAfterClickListener(this, listener, this);
		
		button.setOnClickListener(result);
	}
}
