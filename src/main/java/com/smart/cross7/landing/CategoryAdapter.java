/*
 * Binds a vertical list of category sections, each with its own horizontal list of features driven
 * by a new FeatureAdapter. For each bound row it starts the scroll-hint animation and hides the
 * hint. A CategoryScrollListener and a posted ScrollIndicatorTask then decide the hint's
 * visibility through updateScrollIndicator, which shows it while the last feature is not fully on
 * screen.
 */
package com.smart.cross7.landing;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import app.ui.endicon.FeatureSelectListener;

import landing.CategorySection;
import features.ScrollIndicatorTask;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly.
     */
    public List<CategorySection> categories;
    public FeatureAdapter.FeatureActionListener featureListener;

    public CategoryAdapter(Context context, List<CategorySection> categories, FeatureAdapter.FeatureActionListener featureListener) {
        this.context = context;
        this.categories = categories;
        this.featureListener = featureListener;
    }

    @NonNull
    @Override
    public final CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategorySection category = categories.get(position);
        holder.titleView.setText(category.title);

        holder.featuresList.setVisibility(View.VISIBLE);

        // A new FeatureAdapter and layout manager are created on every bind, so a recycled row
        // gets fresh ones for its new category.
        FeatureAdapter adapter = new FeatureAdapter(context, category.features, new FeatureSelectListener(this));
        holder.featuresList.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.featuresList.setLayoutManager(layoutManager);

        ((AnimationDrawable) holder.scrollIndicator.getDrawable()).start();

        // Starts hidden; the posted check below decides the real state after this bind returns.
        holder.scrollIndicatorContainer.setVisibility(View.GONE);

        // addOnScrollListener adds to any listeners already on this list and does not replace
        // them.
        holder.featuresList.addOnScrollListener(new CategoryScrollListener(this, holder, layoutManager));

        holder.featuresList.post(new ScrollIndicatorTask(this, holder, layoutManager));
    }

    // Shows the scroll hint while the last feature is not yet fully visible
    public static void updateScrollIndicator(CategoryViewHolder holder, LinearLayoutManager layoutManager) {
        // Example: with 5 features and last fully visible index 3, 3 < 4 so the hint shows; at
        // index 4 it hides. The call returns -1 when no item is fully visible, which shows the
        // hint if items exist.
        int itemCount = layoutManager.getItemCount();

        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

        boolean hasMoreToScroll = lastVisibleItemPosition < itemCount - 1;

        if (hasMoreToScroll && itemCount > 0) {
            holder.scrollIndicatorContainer.setVisibility(View.VISIBLE);
        } else {
            holder.scrollIndicatorContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView featuresList;
        public ImageView scrollIndicator;
        public FrameLayout scrollIndicatorContainer;

        /**
         * Views are looked up once here and reused on every rebind of this holder.
         */
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.categoryTitle);
            featuresList = itemView.findViewById(R.id.featuresRecyclerView);
            scrollIndicator = itemView.findViewById(R.id.scroll_indicator);
            scrollIndicatorContainer = itemView.findViewById(R.id.scroll_indicator_container);
        }
    }
}
