/*
 * Handles the favorite switch on the detail screen. Checking it inserts the activity's readingId
 * into the favorites table, and unchecking it removes that id through ReadingDatabaseHelper. A
 * toast reports the change in both cases.
 */
package app.readings.ui;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.smart.cross7.readings.DetailReadingActivity;

public final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DetailReadingActivity activity;

    public FavoriteToggleListener(DetailReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String message;
        if (isChecked) {
            SQLiteDatabase database = ReadingDatabaseHelper.getDatabase();
            try {
                // INSERT OR IGNORE skips a row that breaks a constraint, so checking an
                // already-favorited reading raises no error when id is unique in favorites.
                database.execSQL("INSERT OR IGNORE INTO favorites (id) VALUES (?);",
                        new Object[] {Integer.valueOf(activity.readingId)});
            } catch (Exception e) {
                // A failed insert is only logged, and the toast below still reads "Added to
                // favorites".
                Log.e("TAG", "Error adding favorite: " + e.getMessage());
            }
            message = "Added to favorites";
        } else {
            ReadingDatabaseHelper.removeFavorite(activity.readingId);
            message = "Removed from favorites";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
