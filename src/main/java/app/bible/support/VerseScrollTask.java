/*
 * Deferred scroll step that animates the activity's verse list to the stored position when it
 * runs. It reads verseRecyclerView at run time, not at construction.
 */
package app.bible.support;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

/**
 * Runnable that scrolls the verse list to a specific position.
 */
public final class VerseScrollTask implements Runnable {
    public final int position;
    public final RevisedStandardVerseActivity activity;

    public VerseScrollTask(RevisedStandardVerseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.verseRecyclerView.smoothScrollToPosition(position);
    }
}
