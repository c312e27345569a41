/*
 * Runs on every dismissal of the verse dialog, whatever closed it.
 */
package app.bible.ui;

import android.content.DialogInterface;

import com.smart.cross7.bible.VerseActivity;

/** Clears the verse selection when the verse dialog closes. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VerseActivity activity;

    public DialogDismissListener(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // -1 matches no row. notifyDataSetChanged then redraws every row, including the one that
        // was selected.
        activity.adapter.selectedPosition = -1;
        activity.adapter.notifyDataSetChanged();
    }
}
