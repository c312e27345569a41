/*
 * Opens the bookmarks_gnb.db SQLite database at schema version 12 and defines its single bookmarks
 * table. The table has an autoincrement id plus book, chapter, verse, text, timestamp and
 * total-chapter columns.
 */
package app.bible.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookmarksDatabaseHelper extends SQLiteOpenHelper {
    public BookmarksDatabaseHelper(Context context) {
        super(context, "bookmarks_gnb.db", null, 12);
    }

    @Override // SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, chapter_id INTEGER, verse_position INTEGER, verse_text TEXT, chapter_number INTEGER, time_stamp TEXT, total_chapters INTEGER)");
    }

    @Override // SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade from any older version drops the table and recreates it empty, so stored
        // bookmarks do not survive. The column list must match the one in onCreate.
        db.execSQL("DROP TABLE IF EXISTS bookmarks");
        db.execSQL("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, book_name TEXT, chapter_id INTEGER, verse_position INTEGER, verse_text TEXT, chapter_number INTEGER, time_stamp TEXT, total_chapters INTEGER)");
    }
}
