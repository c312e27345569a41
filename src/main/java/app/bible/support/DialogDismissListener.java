/*
 * Clears the verse adapter's selection whenever the dialog this listener is attached to is
 * dismissed.
 */
package app.bible.support;

import android.content.DialogInterface;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final RevisedStandardVerseActivity activity;

    public DialogDismissListener(RevisedStandardVerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.verseAdapter.clearSelection();
    }
}
