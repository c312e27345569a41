/*
 * Sends one verse to another app through the system share sheet, then closes the verse action
 * dialog and clears the selection. The shared text uses the same header as the copy action: the
 * book, the chapter taken from the title and the verse number, followed by the verse text on a new
 * line.
 */
package app.bible.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.smart.cross7.R;
import com.smart.cross7.bible_njb.VerseActivity;

public final class ShareClickListener implements View.OnClickListener {

    public final VerseActivity activity;
    public final int verseIndex;
    public final AlertDialog dialog;

    public ShareClickListener(int i, AlertDialog alertDialog, VerseActivity verseActivity) {
        this.activity = verseActivity;
        this.verseIndex = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        VerseActivity verseActivity = this.activity;
        int i = this.verseIndex;
        AlertDialog alertDialog = this.dialog;

        // An invalid index shows no message and goes straight to the dismiss and clear at the end.
        if (verseActivity.isValidPosition(i)) {
            String verseText = verseActivity.verses.get(i).bookName;
            if (verseText != null) {

                String chapterText = verseActivity.getTitle() != null ? verseActivity.getTitle().toString().replace(verseActivity.bookName + " Chapter ", "") : "";
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // For example, bookName Genesis, chapter 3, endVerse 5 and the text In the
                    // beginning give Genesis 3: 5 on the first line and the text on the second.
                    intent.putExtra(Intent.EXTRA_TEXT, verseActivity.bookName + " " + chapterText + ": " + verseActivity.verses.get(i).endVerse + "\n" + verseText);
                    verseActivity.startActivity(Intent.createChooser(intent, verseActivity.getString(R.string.share_via_label)));

                } catch (Exception e) {
                    // A failure while building or starting the chooser is logged and shown as a
                    // snackbar, and the dialog still closes.
                    Log.e("VerseActivity", "Error sharing text", e);
                    verseActivity.showSnackbar("Failed to share. Please try again.");
                }
                alertDialog.dismiss();
                verseActivity.verseAdapter.clearSelection();
                return;
            }
            // Null text is reported, then the method reaches the same dismiss and clear at the
            // end.
            verseActivity.showSnackbar("Failed to share: Text is null");
        }
        alertDialog.dismiss();
        verseActivity.verseAdapter.clearSelection();
    }

}
