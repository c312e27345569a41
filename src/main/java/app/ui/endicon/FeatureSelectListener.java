/*
 * Relays favourite toggles from a FeatureAdapter to the listener held by its CategoryAdapter.
 * featureListener is read at each call, so it must be set before the first toggle.
 */
package app.ui.endicon;

import app.features.FavoriteItem;

import com.smart.cross7.landing.CategoryAdapter;
import com.smart.cross7.landing.FeatureAdapter;

/** Passes a feature's favourite change on to the category adapter's listener. */
public final class FeatureSelectListener implements FeatureAdapter.FeatureActionListener {
    public final CategoryAdapter adapter;

    public FeatureSelectListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFavoriteToggled(FavoriteItem item, boolean isFavorited) {
        adapter.featureListener.onFavoriteToggled(item, isFavorited);
    }
}
