/*
 * Keeps one category row's scroll hint in step with scrolling. It calls
 * CategoryAdapter.updateScrollIndicator with that row's holder and layout manager both on each
 * scroll movement and when scrolling comes to rest.
 */
package com.smart.cross7.landing;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    public final CategoryAdapter categoryAdapter;
    public final CategoryAdapter.CategoryViewHolder viewHolder;
    public final LinearLayoutManager layoutManager;

    public CategoryScrollListener(CategoryAdapter categoryAdapter, CategoryAdapter.CategoryViewHolder categoryViewHolder, LinearLayoutManager linearLayoutManager) {
        this.categoryAdapter = categoryAdapter;
        this.viewHolder = categoryViewHolder;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The idle check catches the final position once a fling or drag settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CategoryAdapter.updateScrollIndicator(this.viewHolder, this.layoutManager);
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Runs on every scroll step, so the hint changes as soon as the last item becomes fully
        // visible or stops being so.
        CategoryAdapter.updateScrollIndicator(this.viewHolder, this.layoutManager);
    }
}
