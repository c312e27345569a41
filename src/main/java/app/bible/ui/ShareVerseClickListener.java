/*
 * Shares the verse at a given position of a VerseActivity through the system share chooser, as
 * plain text with a reference line followed by the verse. It then dismisses the dialog the action
 * came from.
 */
package app.bible.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.smart.cross7.R;
import com.smart.cross7.bible.VerseActivity;

public final class ShareVerseClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int position;
    public final VerseActivity activity;

    public ShareVerseClickListener(int position, AlertDialog alertDialog, VerseActivity verseActivity) {
        this.activity = verseActivity;
        this.position = position;
        this.dialog = alertDialog;
    }

    @Override // View.OnClickListener
    public final void onClick(View view) {
        String message;
        VerseActivity verseActivity = this.activity;
        int index = this.position;
        Dialog dialog = this.dialog;
        // For an invalid position nothing is shared, but the dialog is still dismissed.
        if (verseActivity.isValidPosition(index)) {
            String verseText = verseActivity.verses.get(index).text;
            if (verseText == null) {
                verseActivity.showSnackbar("Failed to share: Text is null");
            } else {
                String chapterLabel = "";
                if (verseActivity.getTitle() != null) {
                    // The title "John Chapter 3" with book "John" leaves "3"; a title in any other
                    // form is kept whole.
                    chapterLabel = verseActivity.getTitle().toString().replace(verseActivity.bookName + " Chapter ", "");
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // With verse number 16 the shared text is "John 3: 16", a newline, then the
                    // verse text.
                    intent.putExtra(Intent.EXTRA_TEXT, verseActivity.bookName + " " + chapterLabel + ": " + verseActivity.verses.get(index).verseNumber + "\n" + verseText);
                    // The chooser lets the user pick a target app each time. A failure to start it
                    // is logged and reported through the snackbar.
                    verseActivity.startActivity(Intent.createChooser(intent, verseActivity.getString(R.string.share_via_label)));
                } catch (Exception e) {
                    Log.e("VerseActivity", "Error sharing text", e);
                    message = "Failed to share. Please try again.";
                    verseActivity.showSnackbar(message);
                }
            }
        }
        dialog.dismiss();
    }
}
