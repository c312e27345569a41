/*
 * Creates notes.db at version 1 with a single notes table. onCreate runs only when the file does
 * not exist yet.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The notes database. NoteMainActivity reads its columns by position: id, title, content, date. */
public final class NoteDbHelper extends SQLiteOpenHelper {
    public NoteDbHelper(Context context) {
        super(context, "notes.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Positional reads rely on this column order, so inserting a column shifts every index.
        db.execSQL("CREATE TABLE notes(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, date TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists: nothing to move.
    }
}
