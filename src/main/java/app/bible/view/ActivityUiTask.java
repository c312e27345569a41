/*
 * Applies one of three results to an activity's views, picked by the mode given at construction;
 * note that the constructor takes the mode last. Mode 0 adds a batch of search results to the
 * search screen and updates its count. Mode 1 builds a progress adapter and click listener from a
 * list and installs both on the progress screen. Any other mode passes a message to the music
 * player's error handler. The casts are unchecked, so the mode, activity type and payload type
 * must agree.
 */
package app.bible.view;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.smart.cross7.bible_njb.SearchActivity;
import com.smart.cross7.bible_njb.completed.ProgressActivity;
import com.smart.cross7.song.MusicPlayerActivity;

import progress.ProgressAdapter;
import progress.ProgressItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A Runnable that executes an operation on an Activity.
 */
public final class ActivityUiTask implements Runnable {
    public final int mode;
    public final Activity target;
    public final Serializable payload;

    public ActivityUiTask(final Activity target, final Serializable payload, final int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final var activity = (SearchActivity) target;
                final var results = (ArrayList) payload;

                // New results are appended to what is already there, so several batches add up in
                // one list.
                activity.results.addAll(results);
                activity.resultsAdapter.notifyDataSetChanged();
                // The total counts the whole accumulated list, not just this batch: 10 earlier
                // results plus 5 new ones shows "Total Results: 15".
                activity.totalView.setText(String.format("Total Results: %d", activity.results.size()));

                // Only this batch is checked, so the toast appears whenever a batch comes back
                // empty, even if earlier batches found results.
                if (results.isEmpty()) {
                    Toast.makeText(activity, "No results found", Toast.LENGTH_SHORT).show();
                }

                activity.loadingIndicator.setVisibility(View.GONE);

                break;
            }

            case 1: {
                final var activity = (ProgressActivity) target;
                final var pairings = (ArrayList) payload;
                final var progressAdapter = new ProgressAdapter(activity, pairings);
                // The adapter is kept on the activity as well, so the activity can reach it after
                // this task has finished.
                activity.progressAdapter = progressAdapter;
                activity.listView.setAdapter(progressAdapter);
                // The click listener gets the same list instance as the adapter, so positions
                // clicked in the list index the same items.
                activity.listView.setOnItemClickListener(new ProgressItemClickListener(activity, pairings));

                break;
            }

            default: {
                final var activity = (MusicPlayerActivity) target;
                final var int_str = (String) payload;
                activity.onPlayerError(-1, -1, int_str);

                break;
            }
        }
    }
}
