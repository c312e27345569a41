/*
 * Gives every RecyclerView item the same bottom gap, fixed in the constructor, by writing it into
 * the offset rect; only the bottom side is set.
 */
package app.bible.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Adds fixed bottom spacing to each RecyclerView item. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Taken as pixels, the unit of Rect offsets.
     */
    public final int bottomSpacing;

    public SpacingItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpacing;
    }
}
