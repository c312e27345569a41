/*
 * Used with the verse action dialog so that the selected verse highlight goes away however the
 * dialog closes, including a back press or a tap outside it.
 */
package app.bible.view;

import android.content.DialogInterface;

import com.smart.cross7.bible_njb.VerseActivity;

/**
 * Runs verseAdapter.clearSelection() whenever the dialog closes, by any route.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VerseActivity activity;

    public DialogDismissListener(VerseActivity verseActivity) {
        this.activity = verseActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.verseAdapter.clearSelection();
    }
}
