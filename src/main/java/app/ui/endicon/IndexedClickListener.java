/*
 * One click handler class for several screens. onClick switches on action and casts target to the
 * activity that case expects, so a mismatched pair throws ClassCastException. Cases 1 and 3 only
 * start another screen; case 4 saves a reminder from the form fields and schedules its alarm.
 * Actions other than 1, 3 and 4 do nothing.
 */
package app.ui.endicon;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.reminder.ui.ReminderDbHelper;

import com.smart.cross7.reminder.MainActivity35;
import com.smart.cross7.reminder.ReminderActivity;

/**
 * The app's shared lambda group: new IndexedClickListener(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's click.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public IndexedClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 1: {
                // Home's options dialog: the New Testament button opens the NJB book list.
                com.smart.cross7.HomeActivity activity = (com.smart.cross7.HomeActivity) target;
                activity.startActivity(new Intent(activity, com.smart.cross7.bible_njb.BookActivity.class));
                break;
            }
            case 3: {
                MainActivity35 activity = (MainActivity35) target;
                activity.startActivity(new Intent(activity, ReminderActivity.class));
                break;
            }
            case 4: {
                // Stores the reminder, then sets its alarm with the new row id; a refused reminder is not kept.
                ReminderActivity activity = (ReminderActivity) target;
                // The title is trimmed, while date and time are taken exactly as the buttons show
                // them.
                String title = activity.titleInput.getText().toString().trim();
                String date = activity.dateButton.getText().toString();
                String time = activity.timeButton.getText().toString();
                // The connection opened here is closed at the end of this case, after any delete.
                SQLiteDatabase db = new ReminderDbHelper(activity).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("date", date);
                values.put("time", time);
                // insert returns the new row id, or -1 when the row could not be stored, and that
                // value becomes reminderId either way.
                activity.reminderId = (int) db.insert("tbl_reminder", null, values);
                if (!activity.scheduleAlarm(title, date, time)) {
                    db.delete("tbl_reminder", "id = ?", new String[]{String.valueOf(activity.reminderId)});
                }
                db.close();
                break;
            }
            default:
                break;
        }
    }
}
