/*
 * Lists the features marked as favorite. It builds a FavoritesManager over a fresh list and sets
 * each feature's isFavorite from the manager's itemsById map. It then collects each stored item
 * flagged favorite and shows them through a FeatureAdapter. The adapter's listener adds or removes
 * items in that same list and refreshes every row.
 */
package com.smart.cross7.landing;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import base.HostActivity;

import app.features.FavoriteItem;
import features.FavoritesManager;

import java.util.ArrayList;
import java.util.Collection;

public class FavoriteFeatureActivity extends HostActivity {

    public RecyclerView favoritesRecyclerView;
    public FeatureAdapter featureAdapter;
    public ArrayList<FavoriteItem> favorites;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_feature);

        // Setup RecyclerView
        favoritesRecyclerView = findViewById(R.id.favoritesRecyclerView);
        favoritesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Apply the saved favorite state to each feature
        ArrayList<FavoriteItem> features = new ArrayList<>();
        FavoritesManager featureData = new FavoritesManager(this, features);
        for (FavoriteItem feature : features) {
            // A missing id leaves the feature unfavorited, since saved is null.
            FavoriteItem saved = (FavoriteItem) featureData.itemsById.get(feature.id);
            feature.isFavorite = saved != null && saved.isFavorite;
        }

        // Filter favorites
        favorites = new ArrayList<>();
        // Favorites come from the map's values, not from the features list, so their order follows
        // the map's iteration order.
        for (FavoriteItem item : (Collection<FavoriteItem>) featureData.itemsById.values()) {
            if (item.isFavorite) {
                favorites.add(item);
            }
        }

        // An empty list still gets an adapter; only the toast tells the user.
        if (favorites.isEmpty()) {
            Toast.makeText(this, "No favorites added yet.", Toast.LENGTH_SHORT).show();
        }

        // Setup adapter
        featureAdapter = new FeatureAdapter(this, favorites, new FeatureAdapter.FeatureActionListener() {
            @Override
            public final void onFavoriteToggled(FavoriteItem item, boolean isFavorited) {
                if (!isFavorited) {
                    favorites.remove(item); // remove from favorites list
                } else {
                    // The contains check keeps an item from appearing twice when it is favorited
                    // again.
                    if (!favorites.contains(item)) {
                        favorites.add(item); // add only if not already there
                    }
                }
                // Refreshes every row, since the change position is not tracked.
                featureAdapter.notifyDataSetChanged(); // refresh UI
            }
        });
        favoritesRecyclerView.setAdapter(featureAdapter);
    }
}
