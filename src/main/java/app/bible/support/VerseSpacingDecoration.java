package app.bible.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecoration that adds a fixed amount of vertical space (bottom offset)
 * to every item in a RecyclerView.
 */
public final class VerseSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels added below every item, the last one included. The other sides of rect are left as
     * they come in.
     */
    public final int bottomOffset;

    public VerseSpacingDecoration(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    /**
     * Sets the bottom offset for the current item view.
     *
     * @param rect       The rect to be filled with decoration offsets for this view.
     * @param view       The child view to be decorated.
     */
    @Override
    public void getItemOffsets(android.graphics.Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Set the desired space at the bottom (footer)
        rect.bottom = bottomOffset;
    }
}
