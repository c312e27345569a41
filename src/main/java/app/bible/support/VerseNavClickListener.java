/*
 * Handles navigation taps on the verse screen, chosen by mode. Mode 0 steps back one chapter: it
 * decrements the activity's versePosition, hands a ChapterLoadRunnable with flag 0 to the
 * activity's executor, and calls refreshVerses. Any other mode opens
 * RevisedStandardProgressActivity.
 */
package app.bible.support;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.bible_rsv.completed.RevisedStandardProgressActivity;

public final class VerseNavClickListener implements View.OnClickListener {
    public final int mode;
    public final RevisedStandardVerseActivity activity;

    public VerseNavClickListener(RevisedStandardVerseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                RevisedStandardVerseActivity activity = this.activity;
                CharSequence currentActivityName = activity.getTitle();

                // Uses the same title parsing as verse copying: "Genesis Chapter 3" gives "3".
                // parseInt throws NumberFormatException if the remainder is not a plain integer.
                String chapterNumber = currentActivityName.toString().replace(activity.bookName + " Chapter ", "");

                // On chapter 1 the tap does nothing. Otherwise a versePosition of 2 becomes 1
                // before loading, and a versePosition of 0 shows a toast instead.
                if (Integer.parseInt(chapterNumber) != 1) {
                    if (activity.versePosition > 0) {
                        activity.versePosition -= 1;
                        // refreshVerses is called straight after the runnable is handed off,
                        // without waiting for it to finish.
                        activity.executor.execute(new ChapterLoadRunnable(activity, 0));
                        activity.refreshVerses();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.last_chapter), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                Context context = this.activity;
                context.startActivity(new Intent(context, RevisedStandardProgressActivity.class));
                break;
        }
    }
}
