/*
 * Applies a highlight colour choice. It hands an UpdateHighlightTask for the verse index, colour
 * and position to the activity's background executor, then dismisses the dialog at once. The
 * database write therefore runs off the UI thread and may finish after the dialog has closed.
 */
package app.bible.view;

import android.app.Dialog;
import android.view.View;

import com.smart.cross7.bible_njb.VerseActivity;

public final class HighlightClickListener implements View.OnClickListener {
    public final VerseActivity activity;
    public final int index;
    public final int position;
    public final String color;
    public final Dialog dialog;

    public HighlightClickListener(VerseActivity activity, int index, int position, String color, Dialog dialog) {
        this.activity = activity;
        this.index = index;
        this.position = position;
        this.color = color;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        VerseActivity verseActivity = this.activity;
        int index = this.index;
        int position = this.position;
        String color = this.color;
        Dialog dialog = this.dialog;
        verseActivity.backgroundExecutor.execute(new UpdateHighlightTask(verseActivity, index, color, position));
        dialog.dismiss();
    }
}
