/*
 * Shows the activity's mark-completed button only while the last row of the verse list is visible,
 * and hides it otherwise, checking again on every scroll event. Each time the end is visible, a
 * new action listener with code 4 is attached to the button.
 */
package app.bible.support;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.endicon.ActionClickListener;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class BottomScrollListener extends RecyclerView.OnScrollListener {

    public final RevisedStandardVerseActivity activity;

    public BottomScrollListener(RevisedStandardVerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RevisedStandardVerseActivity activity = this.activity;
        // The cast assumes the list uses a LinearLayoutManager; when the manager is null the
        // button is left as it is.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // For example, with 30 items the button appears once position 29 (itemCount - 1) is
            // the last visible row.
            int itemCount = layoutManager.getItemCount();
            // Show the button only once the last item has been reached
            if (layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
                activity.markCompletedButton.setVisibility(View.VISIBLE);
                activity.markCompletedButton.setOnClickListener(new ActionClickListener(4, activity));
            } else {
                activity.markCompletedButton.setVisibility(View.GONE);
            }
        }
    }
}
