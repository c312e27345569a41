/*
 * Handles a click in one of two modes, set by the constructor used. Mode 0 forwards a chapter
 * click to the ChapterAdapter's listener. Mode 1 shares a verse from RevisedStandardVerseActivity
 * as plain text, then dismisses the dialog and clears the adapter's selection. The fields target
 * and dialog are typed Object and hold different classes per mode. onClick casts them back
 * according to mode.
 */
package app.bible.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 is the chapter click; the switch sends any other value to the share branch.
     */
    public final int mode;
    public final Object target;
    public final int index;
    /**
     * Holds a Chapter in mode 0 and an AlertDialog in mode 1.
     */
    public final Object dialog;

    public DialogClickListener(int index, AlertDialog alertDialog, RevisedStandardVerseActivity revisedStandardVerseActivity) {
        this.mode = 1;
        this.target = revisedStandardVerseActivity;
        this.index = index;
        this.dialog = alertDialog;
    }

    public DialogClickListener(ChapterAdapter chapterAdapter, Chapter chapter, int index) {
        this.mode = 0;
        this.target = chapterAdapter;
        this.dialog = chapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ChapterAdapter chapterAdapter = (ChapterAdapter) this.target;
                Chapter chapter = (Chapter) this.dialog;
                int index = this.index;
                // A null chapter makes the click do nothing.
                if (chapter != null) {
                    chapterAdapter.listener.onChapterSelected(index);
                    return;
                } else {
                    return;
                }
            default:
                RevisedStandardVerseActivity revisedStandardVerseActivity = (RevisedStandardVerseActivity) this.target;
                int verseIndex = this.index;
                Dialog dialog = (AlertDialog) this.dialog;
                // An invalid index skips sharing, but the dialog is still dismissed and the
                // selection still cleared below.
                if (revisedStandardVerseActivity.isValidPosition(verseIndex)) {
                    String text = revisedStandardVerseActivity.verses.get(verseIndex).verseText;
                    if (text == null) {
                        revisedStandardVerseActivity.showSnackbar(revisedStandardVerseActivity.getResources().getString(R.string.failed_to_share));
                    } else {
                        CharSequence title = revisedStandardVerseActivity.getTitle();
                        // Removes "<bookName> Chapter " from the title. For example, title
                        // "Genesis Chapter 3" with bookName "Genesis" gives "3", so the shared
                        // line is "Genesis 3: <position>". A title without that prefix is used
                        // whole.
                        String chapterLabel = title != null ? title.toString().replace(revisedStandardVerseActivity.bookName + " Chapter ", "") : "";
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // The shared text is "<book> <chapter>: <position>", a newline, then
                            // the verse text. For example: "Genesis 3: 5" followed by the verse.
                            intent.putExtra(Intent.EXTRA_TEXT, revisedStandardVerseActivity.bookName + " " + chapterLabel + ": " + revisedStandardVerseActivity.verses.get(verseIndex).position + "\n" + text);
                            revisedStandardVerseActivity.startActivity(Intent.createChooser(intent, revisedStandardVerseActivity.getString(R.string.share_via_label)));
                        } catch (Exception e) {
                            Log.e("VerseActivity", "Error sharing text", e);
                            revisedStandardVerseActivity.showSnackbar(revisedStandardVerseActivity.getResources().getString(R.string.fail_share_information));
                        }
                    }
                }
                // Runs after every outcome of the share attempt, so the dialog never stays open.
                dialog.dismiss();
                revisedStandardVerseActivity.verseAdapter.clearSelection();
                return;
        }
    }
}
