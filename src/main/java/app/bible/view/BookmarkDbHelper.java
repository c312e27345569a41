/*
 * Opens and creates the SQLite file that stores verse bookmarks in a single bookmarks table.
 */
package app.bible.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookmarkDbHelper extends SQLiteOpenHelper {

    public BookmarkDbHelper(Context context) {
        // Raising this version number makes onUpgrade run on devices that have an older file.
        super(context, "bookmarks_njb.db", null, 12);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Table creation SQL
        String createBookmarksTable = "CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, chapter_id INTEGER, verse_position INTEGER, verse_text TEXT, chapter_number INTEGER, time_stamp TEXT, total_chapters INTEGER)";
        db.execSQL(createBookmarksTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop table and recreate on upgrade
        db.execSQL("DROP TABLE IF EXISTS bookmarks");
        // Every upgrade drops the table, so all saved bookmarks are lost before an empty table is
        // recreated.
        onCreate(db);
    }
}
