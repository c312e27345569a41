/*
 * Gives read access to the bundled Good News text. Construction makes sure good_news.db exists in
 * the app's databases folder, copying it from the assets on first run. It then opens a separate
 * read-only connection that getChapters and getVerses share. The helper's own open is used only to
 * create the folder and an empty file. onCreate and onUpgrade do nothing, so the schema always
 * comes from the asset copy.
 */
package app.bible.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the bundled "good_news.db". It is copied from the assets only when the file is missing,
 * then opened read-only outside the helper.
 */
public final class GoodNewsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static and shared by every instance. copyDatabaseFromAssets reads it, so the constructor
     * must set it before any copy.
     */
    public static String databasePath;
    public final Context context;
    /**
     * The read-only connection used by both queries, opened at the end of the constructor.
     */
    public SQLiteDatabase database;

    public GoodNewsDatabaseHelper(Context context) {
        // Version 2 matters only to the helper's own bookkeeping; the file's contents come from
        // the asset copy.
        super(context, "good_news.db", null, 2);
        this.context = context;
        // Static, so every construction overwrites it with the path for the given context.
        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        // On first run the bundled database is copied from the assets
        if (!new File(databasePath + "good_news.db").exists()) {
            // Opening through the helper creates the databases folder and an empty file first, so
            // the copy below has a target. Because onCreate is empty, that file has no tables
            // until the copy overwrites it.
            getReadableDatabase();
            // Closing here leaves no helper handle open on the file while the copy overwrites it.
            close();
            try {
                // On failure the partly written file is deleted. The next construction then finds
                // it missing and retries the copy instead of opening a truncated database.
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A copy failure becomes an Error and ends construction.
                new File(databasePath + "good_news.db").delete();
                // Error is not an Exception, so callers' catch (Exception) blocks do not stop it.
                throw new Error("Error copying database");
            }
        }
        // This connection is separate from the helper's own, and every query in this class uses
        // it.
        database = SQLiteDatabase.openDatabase(databasePath + "good_news.db", null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override // SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty: a version change never recopies the asset; only a missing file does.
     */
    @Override // SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
    }

    /**
     * Writes over whatever file sits at databasePath plus good_news.db. The databases folder must
     * already exist, which the constructor's getReadableDatabase call ensures.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        InputStream input = context.getAssets().open("good_news.db");
        FileOutputStream fileOutputStream = new FileOutputStream(databasePath + "good_news.db");
        // Copies in 1 KB chunks until read reports end of stream.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            // read returns -1 at end of stream, which ends the loop after flushing and closing
            // both streams.
            if (read <= 0) {
                fileOutputStream.flush();
                fileOutputStream.close();
                input.close();
                return;
            }
            // Only the bytes actually read are written: a final chunk of 300 bytes writes 300, not
            // 1024.
            fileOutputStream.write(buffer, 0, read);
        }
    }

    /**
     * Returns an empty list when the table has no rows. Constructor argument order is id, num,
     * title, total_verse, short_title, color.
     */
    public final ArrayList<ChapterItem> getChapters() {
        Cursor cursor = null;
        ArrayList<ChapterItem> arrayList = new ArrayList<>();
        try {
            // Columns are looked up by name below, so their order in this SELECT does not matter.
            cursor = database.rawQuery("SELECT _id, title, num,total_verse, color, short_title FROM chapters", null);
            // moveToFirst is false for an empty result, which returns the empty list.
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) {
                    cursor.close();
                }
                return arrayList;
            }
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int numIndex = cursor.getColumnIndexOrThrow("num");
            int totalVerseIndex = cursor.getColumnIndexOrThrow("total_verse");
            int shortTitleIndex = cursor.getColumnIndexOrThrow("short_title");
            int colorIndex = cursor.getColumnIndexOrThrow("color");
            if (colorIndex == -1 || idIndex == -1 || titleIndex == -1 || numIndex == -1 || totalVerseIndex == -1 || shortTitleIndex == -1) {
                cursor.close();
                return arrayList;
            }
            do {
                // The num column fills totalChapters. The constructor takes the count before the
                // title, unlike the order the indices were read in.
                arrayList.add(new ChapterItem(cursor.getInt(idIndex), cursor.getInt(numIndex), cursor.getString(titleIndex), cursor.getString(totalVerseIndex), cursor.getString(shortTitleIndex), cursor.getString(colorIndex)));
            } while (cursor.moveToNext());
            cursor.close();
            return arrayList;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Both arguments must be non-negative. position is matched against the chapter_num column, not
     * the verse position.
     */
    public final ArrayList<VerseItem> getVerses(int chapterId, int position) {
        ArrayList<VerseItem> arrayList = new ArrayList<>();
        // These checks throw before any query and outside the try, so they reach the caller rather
        // than the partial-list catch.
        if (chapterId < 0) {
            throw new IllegalArgumentException("Chapter ID must be non-negative");
        } else if (position < 0) {
            throw new IllegalArgumentException("Position must be non-negative");
        } else {
            Cursor rawQuery = null;
            try {
                // Both values are bound as strings, and position is compared with chapter_num.
                rawQuery = database.rawQuery("SELECT _id, chapter_id, chapter_num, position, text FROM texts WHERE chapter_id = ? AND chapter_num=?", new String[]{String.valueOf(chapterId), String.valueOf(position)});
                if (rawQuery != null) {
                    int idIndex = rawQuery.getColumnIndexOrThrow("_id");
                    int chapterIdIndex = rawQuery.getColumnIndexOrThrow("chapter_id");
                    int textIndex = rawQuery.getColumnIndexOrThrow("text");
                    int positionIndex = rawQuery.getColumnIndexOrThrow("position");
                    int chapterNumIndex = rawQuery.getColumnIndexOrThrow("chapter_num");
                    if (rawQuery.moveToFirst()) {
                        do {
                            int versePosition = rawQuery.getInt(positionIndex);
                            rawQuery.getInt(idIndex);
                            rawQuery.getInt(chapterIdIndex);
                            String string = rawQuery.getString(textIndex);
                            // Blank text throws, and the catch below turns that into a list cut
                            // short at that row.
                            if (string != null && !string.trim().isEmpty()) {
                                // VerseItem gets the text, the position column and chapter_num, in
                                // that order.
                                arrayList.add(new VerseItem(string, versePosition, rawQuery.getInt(chapterNumIndex)));
                            } else {
                                throw new IllegalStateException("Verse text cannot be null or empty");
                            }
                        } while (rawQuery.moveToNext());
                    }
                }
                // A null cursor yields the empty list with nothing to close.
                if (rawQuery == null) {
                    return arrayList;
                }
                rawQuery.close();
                return arrayList;
            } catch (Exception e) {
                // Returns the verses read so far
                e.printStackTrace();
                // A missing column also lands here, since getColumnIndexOrThrow throws an
                // IllegalArgumentException. It yields an empty list instead of an error.
                if (rawQuery != null) {
                    rawQuery.close();
                }
                return arrayList;
            } catch (Throwable th) {
                // Only throwables that are not Exceptions, such as Errors, reach this branch. They
                // are rethrown after the cursor is closed.
                if (rawQuery != null) {
                    rawQuery.close();
                }
                throw th;
            }
        }
    }
}
