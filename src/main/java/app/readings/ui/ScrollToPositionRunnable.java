/*
 * Jumps the activity's RecyclerView, without animation, to a fixed adapter position when run;
 * SundayReadingClickListener posts it to the view so the scroll runs on the UI thread.
 */
package app.readings.ui;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.cross7.readings.SundayReadingsActivity;

public final class ScrollToPositionRunnable implements Runnable {

    public final SundayReadingsActivity activity;
    public final int position;

    public ScrollToPositionRunnable(SundayReadingsActivity activity,
                             int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {

        // The cast needs the list to use a non-null LinearLayoutManager; any other layout manager
        // makes this throw.
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) activity.recyclerView.getLayoutManager();

        layoutManager.scrollToPosition(position);

        Log.d("SundayReadingsActivity",
                "Scroll action posted for position: " + position);
    }
}
