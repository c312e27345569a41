/*
 * Jumps the activity's RecyclerView to a given adapter position when run, carrying the reading ID
 * only for the log message. It is meant to be posted to the view so that it runs on the UI thread.
 */
package app.readings.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.cross7.readings.SundayReadingsActivity;

public final class ScrollToReadingRunnable implements Runnable {

    public final SundayReadingsActivity activity;
    public final int position;
    public final int readingId;

    public ScrollToReadingRunnable(SundayReadingsActivity activity,
                            int position,
                            int readingId) {

        this.activity = activity;
        this.position = position;
        this.readingId = readingId;
    }

    @Override
    public void run() {

        // The cast needs a non-null LinearLayoutManager; any other layout manager makes this
        // throw.
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) activity.recyclerView.getLayoutManager();

        // This jumps without animation and does not check that the position still belongs to the
        // given reading ID.
        layoutManager.scrollToPosition(position);

        Log.d("SundayReadingsActivity",
                "Posted scroll to position " + position + " for reading ID: " + readingId);
    }
}
