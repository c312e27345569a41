package app.bible.support;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

/**
 * Runnable that scrolls the verse list to a given position.
 */
public final class VerseDelayedScrollTask implements Runnable {
    /**
     * Same body as VerseScrollTask. The position is fixed when the task is built, whatever delay
     * the task is posted with.
     */
    public final int position;
    public final RevisedStandardVerseActivity activity;

    /**
     * Constructor for the scroll task.
     * @param activity Reference to the Activity.
     * @param position The item position to scroll to.
     */
    public VerseDelayedScrollTask(RevisedStandardVerseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.verseRecyclerView.smoothScrollToPosition(position);
    }
}
