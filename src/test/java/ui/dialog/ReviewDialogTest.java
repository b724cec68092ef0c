/*
 * Each test opens the menu with a stored launch count, records a win while the menu is paused,
 * resumes it and runs the looper for a second. It then takes the latest dialog as the
 * ReviewDialog. The star tapped is stored and decides which buttons show and where they lead.
 */
package ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ads2.AppState;
import com.lantafen.game.activities.MainMenuActivity;
import mkisly.card.game.fenlelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The rating prompt the menu offers after a won game. */
@RunWith(RobolectricTestRunner.class)
public class ReviewDialogTest {

    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);

    /** Back from a won game: the menu resumes and, a second later, the rating dialog shows. */
    ReviewDialog winAndReturn(MainMenuActivity[] menu, int launches) {
        // Stored before opening; noPromptUpToTheThirdLaunch shows that opening raises 2 to 3.
        prefs.edit().putInt("LounchingCount", launches).commit();
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        menu[0] = controller.get();
        // The win is recorded between pause and resume, so the resume sees a fresh result.
        controller.pause();
        ((GameSettings) AppState.settings).addGameResult(1);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // When no dialog was shown this is null, which the third test asserts.
        return (ReviewDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void wonGameOffersRatingAndHighStarsOpenTheStorePage() {
        MainMenuActivity[] menu = new MainMenuActivity[1];
        ReviewDialog dialog = winAndReturn(menu, 3);

        assertTrue(dialog.isShowing());
        assertEquals(menu[0].getString(R.string.title_activity_main_menu_1), ((TextView) dialog.findViewById(R.id.header)).getText().toString());
        // The buttons stay hidden until a star is chosen.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.containerButtons).getVisibility());
        // Showing the prompt turns this flag off.
        assertFalse(AppState.settings.getFlag("showAdvancedReviewDialog4", true));

        // Four stars show the review button and label A as Cancel; three stars hide B and label A
        // as OK.
        dialog.findViewById(R.id.star_4).performClick();
        assertEquals(4, prefs.getInt("KEY_STARS", 0));
        assertEquals(menu[0].getString(R.string.term_button_cancel), ((Button) dialog.findViewById(R.id.dialogButtonA)).getText().toString());
        Button review = (Button) dialog.findViewById(R.id.dialogButtonB);
        assertEquals(View.VISIBLE, review.getVisibility());
        review.performClick();

        Intent store = shadowOf(menu[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=mkisly.card.game.fenlelia", store.getDataString());
        // After the store is opened the app is marked as rated.
        assertTrue(prefs.getBoolean("IsAppRatedOrReviewed", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowStarsEndWithOk() {
        ReviewDialog dialog = winAndReturn(new MainMenuActivity[1], 3);

        dialog.findViewById(R.id.star_3).performClick();
        assertEquals(3, prefs.getInt("KEY_STARS", 0));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogButtonB).getVisibility());
        Button ok = (Button) dialog.findViewById(R.id.dialogButtonA);
        assertEquals(dialog.getContext().getString(R.string.term_button_ok), ok.getText().toString());
        ok.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noPromptUpToTheThirdLaunch() {
        // A stored count of 2 gives no prompt even after a win.
        assertNull(winAndReturn(new MainMenuActivity[1], 2));
        assertEquals(3, prefs.getInt("LounchingCount", 0));
    }
}
