/*
 * Deferred step that calls CategoryAdapter.updateScrollIndicator with the holder and its layout
 * manager once it has been posted.
 */
package features;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.cross7.landing.CategoryAdapter;

/** Posted after a category's features are laid out: shows or hides its scroll hint. */
public final class ScrollIndicatorTask implements Runnable {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;
    public final LinearLayoutManager layoutManager;

    public ScrollIndicatorTask(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.holder = holder;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        // Posting delays this until after the pending layout pass, so the layout manager reflects
        // the rows as laid out.
        CategoryAdapter.updateScrollIndicator(holder, layoutManager);
    }
}
