/*
 * SQLite helper for bible_njb.db at version 1, with one chapters table. The first database open
 * creates the table and seeds a row per chapter from jerusalem.db's book list. getCompletionStatus
 * reads one row's flag, and bookProgress adds up the flags per book into whole percents. This
 * class writes rows only at creation.
 */
package bookmarks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import app.bible.view.Chapter;
import app.bible.view.DatabaseHelper;

import java.util.ArrayList;

/** The NJB reading-completion store (bible_njb.db): one row per chapter of every jerusalem.db book. */
public final class BookmarkManager extends SQLiteOpenHelper {
    public final Context context;

    public BookmarkManager(Context context) {
        super(context, "bible_njb.db", null, 1);
        this.context = context;
    }

    /** Seeds isCompleted = 0 for each chapter, with the book names as jerusalem.db holds them. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids follow insert order, and bookProgress relies on that to keep the book
        // order.
        db.execSQL("CREATE TABLE chapters (id INTEGER PRIMARY KEY AUTOINCREMENT, bookName TEXT, chapterNumber INTEGER, isCompleted INTEGER)");
        for (Chapter book : new DatabaseHelper(context).getChapters()) {
            // Chapters are numbered from 1 to chapterCount; a book with a count of 0 gets no rows.
            for (int i = 1; i <= book.chapterCount; i++) {
                ContentValues values = new ContentValues();
                values.put("bookName", book.name);
                values.put("chapterNumber", i);
                values.put("isCompleted", 0);
                db.insert("chapters", null, values);
            }
        }
    }

    /**
     * With the version fixed at 1, the helper has no upgrade to run here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The chapter's isCompleted value, 0 when no row matches. */
    public int getCompletionStatus(String bookName, int chapterNumber) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT isCompleted FROM chapters WHERE bookName = ? AND chapterNumber = ?",
                new String[]{bookName, String.valueOf(chapterNumber)})) {
            // moveToFirst is false when no row matches, hence the 0 default; the try block closes
            // the cursor either way.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * Returns the same value as getCompletionStatus, under another name.
     */
    public int getProgress(String bookName, int chapterNumber) {
        return getCompletionStatus(bookName, chapterNumber);
    }

    /** Each book, in jerusalem.db order, with the percent of its chapters completed. */
    public ArrayList<Pair<String, Integer>> bookProgress() {
        ArrayList<Pair<String, Integer>> list = new ArrayList<>();
        // SQLite divides integers here and truncates: 5 completed of 50 chapters gives 500/50 =
        // 10. ORDER BY MIN(id) puts first the book whose first row was inserted first.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT bookName, SUM(isCompleted) * 100 / COUNT(*) FROM chapters GROUP BY bookName ORDER BY MIN(id)", null)) {
            while (c.moveToNext()) {
                list.add(new Pair<>(c.getString(0), c.getInt(1)));
            }
        }
        return list;
    }
}
