/*
 * Creates and versions the SQLite file that stores verse bookmarks in a single bookmarks table.
 * Its columns are the values the bookmark click handler inserts and its duplicate query matches
 * on.
 */
package app.bible.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BookmarksDbHelper extends SQLiteOpenHelper {
    public BookmarksDbHelper(Context context) {
        // SQLiteOpenHelper calls onUpgrade when the file on disk has a lower version than the one
        // given here.
        super(context, "bookmarks_rsv.db", null, 12); // Pass 12 as the version number
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row.
        String CREATE_BOOKMARKS_TABLE = "CREATE TABLE bookmarks (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "book_name TEXT, " +
                "chapter_id INTEGER, " +
                "verse_position INTEGER, " +
                "verse_text TEXT, " +
                "chapter_number INTEGER, " +
                "time_stamp TEXT, " +
                "total_chapters INTEGER)";
        db.execSQL(CREATE_BOOKMARKS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops the table, so every stored bookmark is lost and the table is recreated
        // empty.
        db.execSQL("DROP TABLE IF EXISTS bookmarks");
        String CREATE_BOOKMARKS_TABLE = "CREATE TABLE bookmarks (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "book_name TEXT, " +
                "chapter_id INTEGER, " +
                "verse_position INTEGER, " +
                "verse_text TEXT, " +
                "chapter_number INTEGER, " +
                "time_stamp TEXT, " +
                "total_chapters INTEGER)";
        db.execSQL(CREATE_BOOKMARKS_TABLE);
    }
}
