/*
 * Runs one of two actions on the verse activity, chosen by mode. Mode 0 looks up the highlight for
 * the current book and verse position and posts a VerseUiTask with it to the UI thread. Any other
 * mode shows an error toast and re-enables the mark-completed button.
 */
package app.bible.support;

import android.widget.Toast;

import app.bible.view.VerseUiTask;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class ChapterLoadRunnable implements Runnable {
    public final int mode;
    public final RevisedStandardVerseActivity activity;

    public ChapterLoadRunnable(final RevisedStandardVerseActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                RevisedStandardVerseActivity activity = this.activity;
                // This strips the "<book> Chapter " prefix from the title, so "Genesis Chapter 5"
                // leaves "5". If the rest is not a number, parseInt throws and the highlight
                // lookup never runs.
                String chapterText = activity.getTitle().toString().replace(activity.bookName + " Chapter ", "");
                // Throws if the title does not end in a chapter number
                Integer.parseInt(chapterText);
                int finalHighlight = activity.highlighter.findHighlight(activity.bookName, activity.versePosition);

                activity.runOnUiThread(new VerseUiTask(activity, finalHighlight, 1));
                break;
            default:
                activity = this.activity;

                Toast.makeText(activity, "An error occurred.", Toast.LENGTH_SHORT).show();
                activity.markCompletedButton.setEnabled(true);
                break;
        }
    }
}
