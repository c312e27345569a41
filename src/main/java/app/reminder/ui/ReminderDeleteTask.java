/*
 * Background job that deletes one reminder row by its id and then posts two follow-up runnables to
 * the activity's UI thread. It builds a fresh helper on each run and closes the database before
 * posting.
 */
package app.reminder.ui;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.appcompat.widget.PrayerStepTask;

import com.smart.cross7.reminder.MainActivity35;

import dispatch.IndexedActivityRunnable;

public final class ReminderDeleteTask implements Runnable {
    public final MainActivity35 activity;
    public final Reminder reminder;

    public ReminderDeleteTask(MainActivity35 activity, Reminder reminder) {
        this.activity = activity;
        this.reminder = reminder;
    }

    @Override
    public final void run() {
        MainActivity35 mainActivity = this.activity;
        Reminder target = this.reminder;
        SQLiteOpenHelper helper =
            new ReminderDbHelper(mainActivity.getApplicationContext());
        int reminderId = target.id;
        SQLiteDatabase database = null;

        try {
            database = helper.getWritableDatabase();
            // The id is passed as a bound argument; if no row matches, nothing is removed and no
            // error is raised, so the debug log still says deleted.
            database.delete("tbl_reminder", "id = ?", new String[]{String.valueOf(reminderId)});
            Log.d("DbManager", "Reminder with ID " + reminderId + " deleted.");
        } catch (SQLException e) {
            Log.e("DbManager", "Error deleting reminder: " + e.getMessage());
        } finally {
            // database stays null when getWritableDatabase throws, which the null check covers.
            if (database != null && database.isOpen()) {
                database.close();
            }

        }

        // Both posts happen even when the delete failed, because the SQLException is caught and
        // only logged.
        mainActivity.runOnUiThread(new IndexedActivityRunnable(4, mainActivity));
        mainActivity.runOnUiThread(new PrayerStepTask(6, mainActivity));
    }
}
