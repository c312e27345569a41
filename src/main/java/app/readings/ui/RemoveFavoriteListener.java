/*
 * Removes a reading from favorites when its remove control is clicked. It then has the hosting
 * FavoritesActivity reload its list and shows a toast.
 */
package app.readings.ui;

import android.view.View;
import android.widget.Toast;

import com.smart.cross7.readings.FavoritesActivity;
import com.smart.cross7.readings.FavoriteReadingAdapter;

public final class RemoveFavoriteListener implements View.OnClickListener {
    public final FavoriteReadingAdapter adapter;
    public final Reading reading;

    public RemoveFavoriteListener(FavoriteReadingAdapter adapter, Reading reading) {
        this.adapter = adapter;
        this.reading = reading;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener must be a FavoritesActivity; any other type makes this cast throw
        // ClassCastException.
        FavoritesActivity activity = (FavoritesActivity) adapter.listener;
        ReadingDatabaseHelper.removeFavorite(reading.id);
        activity.loadFavorites();
        Toast.makeText(activity, "Removed from favorites", Toast.LENGTH_SHORT).show();
    }
}
