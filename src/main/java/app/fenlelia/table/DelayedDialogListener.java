/*
 * Dismiss callback that schedules a GameOverTask on the table's activity; when that task's own
 * dismiss callback fires, the table's continueAction runs.
 */
package app.fenlelia.table;

import android.os.Handler;

import ui.dialog.GameOverTask;
import app.ads2.DismissCallback;
import app.gl.GlActivity;

/**
 * Posts a {@link GameOverTask} one second after being called.
 */
public class DelayedDialogListener implements DismissCallback {

    public final TableScreen table;

    public DelayedDialogListener(TableScreen table) {
        this.table = table;
    }

    @Override
    public void onDismiss(Object target) {
        // Read when onDismiss runs, so activity must already be set on the table.
        final GlActivity ctx = table.activity;

        DismissCallback listener = new DismissCallback() {
            @Override
            public void onDismiss(Object target) {
                // continueAction is read only when the dialog is dismissed, so a later
                // reassignment on the table still takes effect.
                table.continueAction.onClick();
            }
        };
        // new Handler() binds to the calling thread's Looper, so onDismiss has to run on a thread
        // that has one; the delay is in milliseconds.
        new Handler().postDelayed(new GameOverTask(ctx, listener), 1000);
    }
}
