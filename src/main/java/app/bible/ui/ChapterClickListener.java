package app.bible.ui;

import android.view.View;

/**
 * Click listener for a single chapter item in the ChapterAdapter.
 *
 * It reports the clicked position to the adapter's listener.
 */
public final class ChapterClickListener implements View.OnClickListener {

    public final ChapterAdapter adapter;

    /**
     * Position is fixed at bind time. It goes stale if items shift without a rebind.
     */
    public final int position;

    public ChapterClickListener(ChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // A null listener turns the click into a no-op.
        if (adapter.listener != null) {
            adapter.listener.onChapterSelected(position);
        }
    }
}
