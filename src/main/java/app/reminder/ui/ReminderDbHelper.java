/*
 * Opens the SQLite database named reminder at schema version 7 and defines its single table of
 * reminders, each with title, date, time and a completion flag that defaults to 0.
 */
package app.reminder.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ReminderDbHelper extends SQLiteOpenHelper {
    public ReminderDbHelper(Context context) {
        super(context, "reminder", null, 7);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_reminder(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " title TEXT, date TEXT, time TEXT, isCompleted INTEGER DEFAULT 0)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it with onCreate's schema, so stored
        // reminders do not survive an upgrade.
        database.execSQL("DROP TABLE IF EXISTS tbl_reminder");
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_reminder(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " title TEXT, date TEXT, time TEXT, isCompleted INTEGER DEFAULT 0)");
    }
}
