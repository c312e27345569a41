/*
 * When posted, smoothly scrolls the verse screen's recycler view to a stored row. index and kind
 * are kept as public fields, and run reads only index.
 */
package tasks;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

/** Posted by the RSV verse screen (kind 2): scrolls its verse list to the given row. */
public final class VerseScrollRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final RevisedStandardVerseActivity activity;

    public VerseScrollRunnable(int index, int kind, RevisedStandardVerseActivity activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.verseRecyclerView.smoothScrollToPosition(index);
    }
}
