package app.bible.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.bible_njb.VerseActivity;

public final class VerseScrollListener extends RecyclerView.OnScrollListener {
    public final VerseActivity activity;


    public VerseScrollListener(VerseActivity activity) {
        this.activity = activity;
    }

    // Shows the mark-as-read button once the last item has been scrolled into view.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        VerseActivity verseActivity = this.activity;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A layout manager of another type throws at the cast; a null one skips the check.
        if (linearLayoutManager != null) {
            // With zero items the target index is -1.
            int itemCount = linearLayoutManager.getItemCount();
            if (linearLayoutManager.findLastVisibleItemPosition() == itemCount - 1) {
                // A new click listener is attached on every scroll event that reaches the end.
                verseActivity.markCompletedButton.setVisibility(View.VISIBLE);
                verseActivity.markCompletedButton.setOnClickListener(new MultiClickListener(0, verseActivity));
            } else {
                verseActivity.markCompletedButton.setVisibility(View.GONE);
            }
        }
    }
}
