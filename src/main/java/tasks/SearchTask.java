/*
 * Fetches verse matches for one query on a worker thread, then hands the list to a DeferredUiTask
 * of kind 1 on the UI thread, but only while the screen is active and its adapter still holds the
 * same query. Any exception from the lookup is shown through a ToastRunnable instead.
 */
package tasks;

import java.util.ArrayList;

import app.bible.support.ToastRunnable;
import app.bible.support.VerseRecord;
import app.tasks.DeferredUiTask;
import com.smart.cross7.bible_rsv.RevisedStandardSearchActivity;

/** Runs one RSV search off the UI thread and hands its results to the screen. */
public final class SearchTask implements Runnable {
    public final RevisedStandardSearchActivity activity;
    public final String query;

    public SearchTask(RevisedStandardSearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        try {
            ArrayList<VerseRecord> list = activity.dbHelper.searchVerses(query);
            // Results of a query that the user has already replaced are dropped on the UI thread.
            if (activity.active) activity.runOnUiThread(() -> {
                if (query.equals(activity.resultsAdapter.searchQuery)) new DeferredUiTask(activity, 1, list).run();
            });
        } catch (Exception e) {
            // The error toast is posted whether or not the screen is still active, unlike the
            // result path.
            activity.runOnUiThread(new ToastRunnable(activity, e, 0));
        }
    }
}
