/*
 * Copies the verse at a given position of a VerseActivity to the clipboard, as a reference line
 * followed by the verse text, then dismisses the dialog the action came from. Each outcome is
 * reported through the activity's snackbar.
 */
package app.bible.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.smart.cross7.R;
import com.smart.cross7.bible.VerseActivity;

public final class CopyVerseClickListener implements View.OnClickListener {
    public final int position;
    public final AlertDialog dialog;
    public final VerseActivity activity;

    public CopyVerseClickListener(int position, AlertDialog alertDialog, VerseActivity verseActivity) {
        activity = verseActivity;
        this.position = position;
        dialog = alertDialog;
    }

    @Override // View.OnClickListener
    public final void onClick(View unused) {
        String message;
        VerseActivity verseActivity = activity;
        int index = position;
        Dialog shownDialog = dialog;
        // For an invalid position nothing is copied, but the dialog is still dismissed below.
        if (verseActivity.isValidPosition(index)) {
            String verseText = verseActivity.verses.get(index).text;
            if (verseText == null) {
                verseActivity.showSnackbar("Failed to copy: Text is null");
            } else {
                String chapterLabel = "";
                if (verseActivity.getTitle() != null) {
                    // Strips "<book> Chapter " from the title to leave the chapter part. For
                    // example, the title "John Chapter 3" with book "John" yields "3"; a title in
                    // any other form is kept whole.
                    chapterLabel = verseActivity.getTitle().toString().replace(verseActivity.bookName + " Chapter ", "");
                }
                // With verse number 16 this gives "John 3: 16", a newline, then the verse text.
                String copiedText = verseActivity.bookName + " " + chapterLabel + ": " + verseActivity.verses.get(index).verseNumber + "\n" + verseText;
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) verseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // If no clipboard service is returned, nothing is copied and no message is
                    // shown.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(verseActivity.getString(R.string.copied_text_label), copiedText));
                        verseActivity.showSnackbar("Text copied to clipboard");
                    }
                } catch (Exception e) {
                    Log.e("VerseActivity", "Error copying to clipboard", e);
                    message = "Failed to copy. Please try again.";
                    verseActivity.showSnackbar(message);
                }
            }
        }
        shownDialog.dismiss();
        // This runs after dismiss, so it only affects later showings of the same dialog.
        shownDialog.setCancelable(true);
    }
}
