/*
 * SQLite helper for the RSV read marks. markCompleted adds a row on every call, and findHighlight
 * reads one chapter's flag. bookProgress walks the books of BibleDatabaseHelper and turns each
 * book's distinct read chapters into a whole percent. The table is created on first open, and
 * version 1 has no upgrade steps.
 */
package highlight;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import java.util.ArrayList;

import app.bible.support.BibleDatabaseHelper;
import app.bible.support.Chapter;

/** The RSV reading-progress store (bible_rsv.db): one row per chapter marked as read. */
public final class Highlighter extends SQLiteOpenHelper {
    /**
     * Kept for bookProgress, which opens BibleDatabaseHelper with it.
     */
    public final Context context;

    public Highlighter(Context context) {
        super(context, "bible_rsv.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chapters (id INTEGER PRIMARY KEY AUTOINCREMENT, bookName TEXT, chapterNumber INTEGER, isCompleted INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 1 when the chapter of this book is marked as read, else 0. */
    public int findHighlight(String bookName, int chapterNo) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT isCompleted FROM chapters WHERE bookName=? AND chapterNumber=?",
                new String[]{bookName, String.valueOf(chapterNo)})) {
            // Takes the first matching row. No row means the chapter is not read, so the result is
            // 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void markCompleted(String bookName, int chapterNo) {
        ContentValues values = new ContentValues();
        values.put("bookName", bookName);
        values.put("chapterNumber", chapterNo);
        values.put("isCompleted", 1);
        // Inserts without checking for an existing row, so marking a chapter twice adds two rows.
        getWritableDatabase().insert("chapters", null, values);
    }

    /** Every book of revised.db with the percent of its chapters marked as read. */
    public ArrayList<Pair<String, Integer>> bookProgress() {
        ArrayList<Pair<String, Integer>> list = new ArrayList<>();
        for (Chapter book : new BibleDatabaseHelper(context).getAllChapters()) {
            // DISTINCT stops repeat marks of one chapter from counting twice.
            try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(DISTINCT chapterNumber) FROM chapters WHERE bookName=? AND isCompleted=1",
                    new String[]{book.name})) {
                c.moveToFirst();
                // Integer division rounds down: 5 of 16 chapters gives 5 * 100 / 16 = 31. A book
                // with no chapters reports 0 instead of dividing by zero.
                list.add(new Pair<>(book.name, book.chapterCount > 0 ? c.getInt(0) * 100 / book.chapterCount : 0));
            }
        }
        return list;
    }
}
