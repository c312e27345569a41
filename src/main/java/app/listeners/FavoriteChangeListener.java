/*
 * Persists a feature's favorite flag: each toggle reads the id set stored under "favorites" in the
 * landing activity's preferences, adds or removes the item's id, writes the set back and logs the
 * change.
 */
package app.listeners;

import android.util.Log;

import app.features.FavoriteItem;

import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.landing.FeatureAdapter;

import java.util.HashSet;
import java.util.Set;

public final class FavoriteChangeListener implements FeatureAdapter.FeatureActionListener {
   public final LandingBibleMainActivity activity;

   public FavoriteChangeListener(LandingBibleMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFavoriteToggled(FavoriteItem item, boolean favorite) {
      LandingBibleMainActivity landingActivity = this.activity;
      Set<String> storedFavorites = landingActivity.prefs.getStringSet("favorites", new HashSet<>());
      // The returned set is copied because the instance from getStringSet must not be modified in
      // place; when the key is absent the empty default is used. Adding an id already present or
      // removing one that is absent leaves the set unchanged.
      Set<String> favorites = new HashSet<>(storedFavorites);
      String itemId = item.id;
      if (favorite) {
         favorites.add(itemId);
      } else {
         favorites.remove(itemId);
      }

      landingActivity.prefs.edit().putStringSet("favorites", favorites).apply();
      StringBuilder message = (new StringBuilder()).append("Saved favorite state for ").append(itemId).append(": ").append(favorite);
      String text = message.toString();
      Log.d("LandingMainActivity", text);
   }
}
