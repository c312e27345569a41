/*
 * Order matters: the flag is flipped first, so the icon, the stored entry and the listener all see
 * the new value.
 */
package features;

import android.view.View;

import app.features.FavoriteItem;

import com.smart.cross7.R;
import com.smart.cross7.landing.FeatureAdapter;

/** The heart on a feature row: flips and stores the favourite, then tells the adapter's listener. */
public final class FavoriteClickListener implements View.OnClickListener {
    public final FeatureAdapter adapter;
    public final FavoriteItem item;
    public final FeatureAdapter.FeatureViewHolder holder;

    public FavoriteClickListener(FeatureAdapter adapter, FavoriteItem item, FeatureAdapter.FeatureViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Edits the FavoriteItem object itself, so every other holder of the same object sees the
        // flip.
        item.isFavorite = !item.isFavorite;
        holder.favoriteButton.setImageResource(item.isFavorite ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_border);
        // Saved before the listener runs, so a listener that reloads favourites from the prefs
        // sees this change.
        adapter.favoritesManager.save(item);
        adapter.listener.onFavoriteToggled(item, item.isFavorite);
    }
}
