/*
 * When a dialog button is clicked, finds the adapter position of the chosen reading ID and, if it
 * is present, posts a scroll to that position onto the RecyclerView. If the reading is not in the
 * current list, it only logs a warning and shows a toast, so the view does not move.
 */
package app.readings.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.smart.cross7.readings.SundayReadingsActivity;

public final class SundayReadingClickListener implements DialogInterface.OnClickListener {

    // ================== Dependencies ==================
    public final SundayReadingsActivity activity;
    public final int readingId;

    public SundayReadingClickListener(SundayReadingsActivity activity,
                              int readingId) {

        this.activity = activity;
        this.readingId = readingId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Log.d("SundayReadingsActivity",
                "User chose to go to Sunday reading ID: " + readingId);

        Log.d("SundayReadingsActivity",
                "scrollToReadingId called for ID: " + readingId);

        // findPositionById is taken to return -1 when no item in the adapter has this ID, which is
        // the only value treated as missing.
        int position = activity.readingAdapter.findPositionById(readingId);

        if (position != -1) {

            Log.d("SundayReadingsActivity",
                    "Found position " + position
                            + " for reading ID " + readingId
                            + ". Scrolling...");

            // Posting defers the scroll until the current UI work finishes, which lets the dialog
            // close before the list moves.
            activity.recyclerView.post(new ScrollToPositionRunnable(activity, position));

        } else {

            Log.w("SundayReadingsActivity",
                    "Reading with ID " + readingId
                            + " not found in the current list. Cannot scroll.");

            Toast.makeText(activity,
                            "Sunday reading not found in list.",
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
