/*
 * Copies one verse to the clipboard from the verse action dialog, then closes the dialog and
 * clears the highlighted selection. The copied text holds the book name, the chapter read from the
 * activity title, the verse number and then the verse text.
 */
package app.bible.view;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.smart.cross7.R;
import com.smart.cross7.bible_njb.VerseActivity;

public final class CopyClickListener implements View.OnClickListener {

    public final VerseActivity activity;
    public final int verseIndex;
    public final AlertDialog dialog;

    public CopyClickListener(int i, AlertDialog alertDialog, VerseActivity verseActivity) {
        this.activity = verseActivity;
        this.verseIndex = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        VerseActivity verseActivity = this.activity;
        int i = this.verseIndex;
        AlertDialog alertDialog = this.dialog;


        // An out-of-range index skips the copy but does the same dismiss and clear steps as the
        // end of the method.
        if (!verseActivity.isValidPosition(i)) {

            alertDialog.dismiss();
            alertDialog.setCancelable(true);
            verseActivity.verseAdapter.clearSelection();
            return;
        }

        // The verse text is read from the bookName field of the entry at i, and its verse number
        // comes from endVerse.
        String verseText = verseActivity.verses.get(i).bookName;
        if (verseText != null) {

            // The chapter comes from stripping the book name plus " Chapter " out of the title.
            // For example, the title Genesis Chapter 3 with bookName Genesis leaves 3, and with
            // endVerse 5 the clip begins Genesis 3: 5. A title without that prefix is kept whole.
            String chapterText = verseActivity.getTitle() != null ? verseActivity.getTitle().toString().replace(verseActivity.bookName + " Chapter ", "") : "";
            String clipText = verseActivity.bookName + " " + chapterText + ": " + verseActivity.verses.get(i).endVerse + "\n" + verseText;
            try {
                ClipboardManager clipboardManager = (ClipboardManager) verseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a clipboard service no snackbar appears, but the dialog still closes
                // below.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(verseActivity.getString(R.string.copied_text_label), clipText));
                    verseActivity.showSnackbar("Text copied to clipboard");
                }
            } catch (Exception e) {

                // A failure while setting the clip is logged and reported to the user instead of
                // being rethrown, so the dialog still closes.
                Log.e("VerseActivity", "Error copying to clipboard", e);
                verseActivity.showSnackbar("Failed to copy. Please try again.");
            }
        } else {

            verseActivity.showSnackbar("Failed to copy: Text is null");
        }
        alertDialog.dismiss();
        alertDialog.setCancelable(true);
        verseActivity.verseAdapter.clearSelection();
    }
}
