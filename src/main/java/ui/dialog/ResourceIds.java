/*
 * Lists drawable resource ids in four groups: dialog backgrounds and buttons, card backs and
 * highlights, interface controls, and avatars.
 */
package ui.dialog;

import mkisly.card.game.fenlelia.R;

public class ResourceIds {
	
	/**
	 * Eight entries, at indices 0 to 7.
	 */
	public static int[] dialogIds = {R.drawable.dlg_warnings_bg, R.drawable.dlgblk2_btnok, R.drawable.dlg_message_bg, R.drawable.dlg_scores_bg, R.drawable.dlg_rests_bg, R.drawable.dlg_languages_bg, R.drawable.dlg_buttons_bg, R.drawable.dlg_pass_bg};
	/**
	 * Nineteen entries: nine card backs and wild cards first, then the cardhighlight, cardhldev
	 * and cardhlstack drawables.
	 */
	public static int[] cardIds = {R.drawable.card_backmystery,
			R.drawable.card_backconfirm, R.drawable.card_backcard,
			R.drawable.card_backtraining, R.drawable.card_backamberwild, R.drawable.card_backgoldenwild, 
			R.drawable.card_bluewild, R.drawable.card_redwild, R.drawable.card_backdeck,
			R.drawable.cardhighlight0, R.drawable.cardhighlight1, R.drawable.cardhighlight2, R.drawable.cardhighlight3,
			R.drawable.cardhighlight4, R.drawable.cardhighlight5, R.drawable.cardhldev0, R.drawable.cardhldev1, R.drawable.cardhldev2, R.drawable.cardhlstack};
	/**
	 * Eleven interface drawables, at indices 0 to 10.
	 */
	public static int[] uiIds = {R.drawable.ui_inputbg, R.drawable.ui_okicon, R.drawable.ui_okbg, R.drawable.ui_cancelbg, R.drawable.ui_dodgebg, R.drawable.ui_bitebg,
        R.drawable.ui_battlesbg, R.drawable.ui_homebg, R.drawable.ui_frameicon, R.drawable.ui_highlight, R.drawable.ui_btnback};
	/**
	 * Nine avatars, avatar0 to avatar8 at indices 0 to 8, so each index equals the number in its
	 * name.
	 */
	public static int[] avatarIds = {R.drawable.avatar0, R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3, R.drawable.avatar4,
        R.drawable.avatar5, R.drawable.avatar6, R.drawable.avatar7, R.drawable.avatar8};
	
}
