/*
 * Binds feature items to rows showing an icon, title, subtitle and a favorite button whose image
 * reflects isFavorite. Row taps go to an ActionClickListener and favorite taps to a
 * FavoriteClickListener, each given this adapter and the item. The adapter also builds a
 * FavoritesManager over the same list it displays, and changes are passed out through
 * FeatureActionListener.
 */
package com.smart.cross7.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.ActionClickListener;

import com.smart.cross7.R;

import features.FavoriteClickListener;
import app.features.FavoriteItem;
import features.FavoritesManager;

import java.util.List;

public final class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

    public Context context;
    /**
     * The list is kept by reference, so edits the caller makes to it show up after a notify call;
     * the favorites screen depends on this.
     */
    public List<FavoriteItem> features;
    public FeatureActionListener listener;
    public FavoritesManager favoritesManager;

    public FeatureAdapter(Context context, List<FavoriteItem> features, FeatureActionListener listener) {
        this.context = context;
        this.features = features;
        this.listener = listener;

        // Initialize FavoritesManager in constructor
        this.favoritesManager = new FavoritesManager(context, features);
    }

    @NonNull
    @Override
    public final FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.feature_item, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {
        FavoriteItem item = features.get(position);

        holder.iconView.setImageResource(item.iconRes);
        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.subtitle);
        // The heart image is set on every bind, so a recycled row never keeps another item's
        // state.
        holder.favoriteButton.setImageResource(
                item.isFavorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border
        );

        holder.itemView.setOnClickListener(new ActionClickListener(this, 1, item));

        // Receives the holder as well as the item, so it can reach this row's views.
        holder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, item, holder));
    }

    @Override
    public final int getItemCount() {
        return features.size();
    }

    public interface FeatureActionListener {
        /**
         * Called with the item and its new favorite state; the favorites screen uses false to drop
         * the item and true to add it.
         */
        void onFavoriteToggled(FavoriteItem item, boolean isFavorited);
    }

    public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageButton favoriteButton;

        public FeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.featureIcon);
            titleView = itemView.findViewById(R.id.featureTitle);
            subtitleView = itemView.findViewById(R.id.featureSubtitle);
            favoriteButton = itemView.findViewById(R.id.favoriteButton);
        }
    }
}
