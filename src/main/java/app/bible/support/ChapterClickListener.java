/*
 * Passes a row click to the adapter's current ChapterSelectListener with the position fixed at
 * bind time; a null listener ignores the click.
 */
package app.bible.support;

import android.view.View;

public final class ChapterClickListener implements View.OnClickListener {
    public final ChapterAdapter adapter;
    public final int position;

    public ChapterClickListener(ChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onChapterSelected(position);
        }
    }
}
