/*
 * Watches scrolling of the verse list and shows the activity's mark-completed button only while
 * the last item is visible, hiding it otherwise.
 */
package app.bible.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.bible.VerseActivity;

import app.listeners.ActionClickListener;

public final class ScrollToBottomListener extends RecyclerView.OnScrollListener {
    public final VerseActivity activity;

    public ScrollToBottomListener(VerseActivity verseActivity) {
        this.activity = verseActivity;
    }

    // Shows the "mark completed" button once the last item is reached
    @Override // RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        VerseActivity verseActivity = this.activity;
        // Only a LinearLayoutManager is supported: any other manager type fails the cast, and when
        // no manager is set nothing happens.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {

            int count = linearLayoutManager.getItemCount();
            // With 30 items, the button shows when position 29 is the last visible one. With an
            // empty list, count - 1 is -1, which equals RecyclerView.NO_POSITION, so the button
            // shows then too.
            if (linearLayoutManager.findLastVisibleItemPosition() == count - 1) {
                verseActivity.markCompletedButton.setVisibility(View.VISIBLE);
                // A new listener is set on every scroll event that ends at the last item.
                verseActivity.markCompletedButton.setOnClickListener(new ActionClickListener(2, verseActivity));
            } else {
                verseActivity.markCompletedButton.setVisibility(View.GONE);
            }
        }
    }
}
