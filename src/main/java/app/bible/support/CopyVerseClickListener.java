/*
 * Copies the chosen verse of a RevisedStandardVerseActivity to the clipboard as a reference line
 * followed by the verse text, and reports the result by snackbar. It then dismisses the dialog and
 * clears the verse selection, including when the position is invalid or the text is null.
 */
package app.bible.support;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class CopyVerseClickListener implements View.OnClickListener {
    public final RevisedStandardVerseActivity activity;
    public final int verseIndex;
    public final AlertDialog dialog;

    public CopyVerseClickListener(int verseIndex, AlertDialog dialog, RevisedStandardVerseActivity activity) {
        this.activity = activity;
        this.verseIndex = verseIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.isValidPosition(verseIndex)) {
            String verseText = activity.verses.get(verseIndex).verseText;
            if (verseText == null) {
                activity.showSnackbar(activity.getResources().getString(R.string.copy_warning));
            } else {
                // The chapter number comes from the screen title. With bookName Genesis and title
                // "Genesis Chapter 3", removing "Genesis Chapter " leaves "3"; a title in any
                // other form is kept whole.
                CharSequence currentActivityName = activity.getTitle();
                String chapterNumber = currentActivityName != null ?
                        currentActivityName.toString().replace(activity.bookName + " Chapter ", "") : "";
                // Produces, for example, "Genesis 3: 16", a newline, then the verse text, where 16
                // is the verse's position field.
                String clipText = activity.bookName + " " + chapterNumber + ": " +
                        activity.verses.get(verseIndex).position + "\n" + verseText;

                try {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // If the clipboard service is unavailable, nothing is copied and no snackbar
                    // is shown.
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText(activity.getString(R.string.copied_text_label), clipText);
                        clipboard.setPrimaryClip(clip);
                        activity.showSnackbar(activity.getResources().getString(R.string.copy_information));
                    }
                } catch (Exception e) {
                    Log.e("VerseActivity", "Error copying to clipboard", e);
                    activity.showSnackbar(activity.getResources().getString(R.string.copy_failed));
                }
            }
        }
        dialog.dismiss();
        dialog.setCancelable(true);
        activity.verseAdapter.clearSelection();
    }
}
