/*
 * The constructor loads the saved favourites from the prefs into itemsById. save writes both the
 * id set and the detail entry for one item.
 */
package features;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.features.FavoriteItem;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps favourite features in the launcher's prefs (BibleAppPrefs): the id set "favorites", and
 * per id "feature_<id>" the icon name, title, screen and subtitle, so the favourites screen can
 * list them. itemsById holds the saved favourites.
 */
public final class FavoritesManager {
    public final SharedPreferences prefs;
    public final Resources res;
    public final Map<String, FavoriteItem> itemsById = new LinkedHashMap<>();

    public FavoritesManager(Context context, List<FavoriteItem> features) {
        prefs = context.getSharedPreferences("BibleAppPrefs", Context.MODE_PRIVATE);
        res = context.getResources();
        for (String id : prefs.getStringSet("favorites", new HashSet<String>())) {
            // Limit -1 keeps trailing empty fields, so an empty subtitle still yields f[3]. A
            // missing entry splits to a single field and fails at f[1].
            String[] f = prefs.getString("feature_" + id, "").split("\n", -1);
            try {
                // A non-numeric id, an unknown class name or too few fields throws, and that id is
                // skipped. An unknown icon name gives resource 0 instead of throwing.
                itemsById.put(id, new FavoriteItem(Integer.parseInt(id), res.getIdentifier(f[0], "drawable", context.getPackageName()),
                        f[1], Class.forName(f[2]), f[3], true));
            } catch (Exception e) {
                // a favourite saved without its details is not listed
            }
        }
    }

    /** Stores the item's current favourite state. */
    public void save(FavoriteItem item) {
        // Copied into a new set so the set returned by the prefs is never changed in place.
        Set<String> ids = new HashSet<>(prefs.getStringSet("favorites", new HashSet<String>()));
        if (item.isFavorite) {
            ids.add(item.id);
        } else {
            ids.remove(item.id);
        }
        // The detail entry is rewritten even on removal; only the id set decides what is listed.
        // itemsById is not updated here.
        prefs.edit().putStringSet("favorites", ids).putString("feature_" + item.id, res.getResourceEntryName(item.iconRes) + "\n"
                + item.title + "\n" + item.activityClass.getName() + "\n" + item.subtitle).apply();
    }
}
