/*
 * Swaps a freshly built item list into the highlight screen's adapter and redraws the list. It is
 * a Runnable, so it can be handed to whatever runs UI work, and it does nothing once the screen is
 * finishing or destroyed.
 */
package app.listeners;

import android.util.Log;

import com.smart.cross7.BibleHighlightListActivity;

import java.util.ArrayList;
import java.util.List;

public final class AdapterUpdateTask implements Runnable {
    public final BibleHighlightListActivity activity;
    public final List items;

    public AdapterUpdateTask(BibleHighlightListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        BibleHighlightListActivity highlightActivity = this.activity;
        List items = this.items;
        try {
            // All four checks must pass. A null list leaves the old items on screen.
            if (!highlightActivity.isFinishing() && !highlightActivity.isDestroyed() && highlightActivity.adapter != null && items != null) {
                BibleHighlightListActivity.HighlightAdapter highlightAdapter = highlightActivity.adapter;
                // The adapter keeps this same list object rather than a copy.
                highlightAdapter.items = items;
                highlightAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Failures are only logged, so the list simply stays as it was.
            Log.e("BibleHighlightList", "Error updating adapter with data", e);
        }
    }
}
