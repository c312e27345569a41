/*
 * Runs a verse search through the activity's database helper on whatever thread runs this task,
 * then posts either the results or the exception to the UI thread.
 */
package app.bible.view;

import com.smart.cross7.bible_njb.SearchActivity;

import java.util.ArrayList;

public final class SearchTask implements Runnable {
    public final SearchActivity activity;
    public final String query;

    public SearchTask(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void run() {
        SearchActivity activity = this.activity;
        String query = this.query;
        try {
            ArrayList<BibleBookInfo> results = activity.databaseHelper.searchVerses(query);
            // If the activity is no longer active, the results or the error are dropped instead of
            // being posted.
            if (activity.active) {
                activity.runOnUiThread(new ActivityUiTask(activity, results, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.active) {
                activity.runOnUiThread(new ActivityActionTask(0, activity, e));
            }
        }
    }
}
