/*
 * Dispatcher whose handled case, 2, reloads MainActivity35's reminders; IndexedActivityRunnable
 * queues it after a delete. The read happens on the calling thread. Only the list swap and the
 * adapter step go to the UI thread.
 */
package tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.activity.ScreenStepTask;

import app.reminder.ui.Reminder;
import app.reminder.ui.ReminderDbHelper;

import com.smart.cross7.reminder.MainActivity35;

import java.util.ArrayList;

/**
 * The app's shared lambda group: new IndexedRunnable(target, action). action picks the case, and
 * target must match the type cast there.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int action;

    public IndexedRunnable(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 2: {
                // Runs on MainActivity35's executor: reads every reminder, then swaps them into the
                // list and sets a new adapter on the UI thread.
                MainActivity35 activity = (MainActivity35) target;
                // Rows collect in a separate list so the activity's list is touched only on the UI
                // thread.
                ArrayList<Reminder> loaded = new ArrayList<>();
                SQLiteDatabase db = new ReminderDbHelper(activity.getApplicationContext()).getReadableDatabase();
                // Columns are read by index, so this select order must match the Reminder
                // constructor's argument order: id, title, date, time.
                Cursor cursor = db.rawQuery("SELECT id, title, date, time FROM tbl_reminder ORDER BY id", null);
                while (cursor.moveToNext()) {
                    loaded.add(new Reminder(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                }
                cursor.close();
                db.close();
                activity.runOnUiThread(() -> {
                    activity.reminders.clear();
                    activity.reminders.addAll(loaded);
                    // Runs after the clear and addAll, so the adapter step sees the full reloaded
                    // list.
                    new ScreenStepTask(5, activity).run();
                });
                break;
            }
            default:
                break;
        }
    }
}
