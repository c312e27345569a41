/*
 * Adds a fixed gap below every item of a RecyclerView by setting only the bottom offset to the
 * pixel value given at construction.
 */
package app.bible.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomSpace;

    public BottomSpacingDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge is written, so the left, top and right offsets stay as RecyclerView
        // passed them in.
        outRect.bottom = bottomSpace;
    }
}
