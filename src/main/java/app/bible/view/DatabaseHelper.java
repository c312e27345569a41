/*
 * Serves a bundled SQLite database, jerusalem.db. On first construction it copies the asset into
 * the app's databases directory, then opens the file read-only. getChapters and getVerses read
 * through that read-only handle. searchVerses and updateHighlight instead use SQLiteOpenHelper's
 * own readable and writable handles. onCreate and onUpgrade do nothing, so the schema is whatever
 * the copied asset holds. The static databasePath is set by the constructor and read by
 * copyDatabaseFromAssets, so that method needs a constructor to have run first.
 */
package app.bible.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class DatabaseHelper
        extends SQLiteOpenHelper {
    public final Context context;
    /**
     * Static, so every instance shares it and the last constructor to run decides its value.
     */
    public static String databasePath;
    /**
     * The read-only handle opened at the end of the constructor, used by getChapters and
     * getVerses.
     */
    public SQLiteDatabase database;
    /**
     * Passed to SQLiteOpenHelper. onUpgrade is empty and the copy only happens when the file is
     * missing, so raising this number keeps the existing file and runs no migration.
     */
    private static final int version = 9;

    // constructor..
    public DatabaseHelper(Context context) {
        // The asset is copied only when no file exists at the target path, so an already installed
        // database is never replaced by a newer asset.
        super(context, "jerusalem.db", null, version);
        this.context = context;

        String applicationDataDirectory = context.getApplicationInfo().dataDir;

        databasePath = applicationDataDirectory + "/databases/";
        String databaseFullPath =  databasePath + "jerusalem.db";

        File databaseFile = new File(databaseFullPath);

        if (!databaseFile.exists()) {
            // getReadableDatabase makes SQLiteOpenHelper create the databases directory and a
            // database file under this name. close releases that file before the asset copy
            // overwrites it.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // The partial file is deleted so that the next construction sees no file and tries
                // the copy again. The failure is then raised as an Error, not a checked exception.
                databaseFile.delete();
                throw new Error("Error copying database");
            }
        }

        database = SQLiteDatabase.openDatabase(databasePath + "jerusalem.db", null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No op
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // copies the bundled database from the assets into the databases directory
    public final void copyDatabaseFromAssets() throws IOException {

        // Copies the asset in 1024-byte chunks to databasePath plus the file name, replacing
        // whatever file is there.
        InputStream databaseFile = context.getAssets().open("jerusalem.db");

        String databaseFullPath = databasePath + "jerusalem.db";

        OutputStream newDatabaseFile = new FileOutputStream(databaseFullPath);

        byte[] buffer = new byte[1024];
        int read;
        // copy the asset in chunks into the new database file
        while ((read = databaseFile.read(buffer)) > 0) {
            newDatabaseFile.write(buffer, 0, read);
        }

        // close streams
        newDatabaseFile.flush();
        newDatabaseFile.close();
        databaseFile.close();

    }

    // finds the verses whose text contains the query
    public ArrayList<BibleBookInfo> searchVerses(String query) {

        // Each match becomes one BibleBookInfo. An SQL error is logged, and the rows read before
        // it are still returned.
        ArrayList<BibleBookInfo> searchBible = new ArrayList<>();

        SQLiteDatabase databaseRead = getReadableDatabase();

        // The query is wrapped in % signs so LIKE matches it anywhere in the text. For example,
        // "light" becomes "%light%" and also matches "daylight".
        String[] selectionArgs = new String[]{"%" + query + "%"};

        // try-with-resources closes the cursor whether the loop ends normally or through the
        // catch.
        try (Cursor cursor = databaseRead.rawQuery("SELECT * FROM texts WHERE text LIKE ?", selectionArgs)) {
            while (cursor.moveToNext()) {

                // Columns go into fields whose names differ from them: _id into startChapter, text
                // into bookName, position into endVerse and chapter_num into startVerse.
                BibleBookInfo rowVerses = new BibleBookInfo();
                int searchChapterIndex = cursor.getColumnIndexOrThrow("_id");
                int searchTextIndex = cursor.getColumnIndexOrThrow("text");
                int searchPositionIndex = cursor.getColumnIndexOrThrow("position");
                int searchChapterNumIndex = cursor.getColumnIndexOrThrow("chapter_num");
                rowVerses.startChapter = cursor.getInt(searchChapterIndex);
                rowVerses.bookName = cursor.getString(searchTextIndex);
                rowVerses.endVerse = cursor.getInt(searchPositionIndex);
                // Columns 17 and 0 are read by position, so they depend on the column order that
                // SELECT * returns for the texts table.
                rowVerses.title = cursor.getString(17);
                rowVerses.endChapter = cursor.getInt(0);
                rowVerses.startVerse = cursor.getInt(searchChapterNumIndex);
                searchBible.add(rowVerses);
            }
        } catch (SQLiteException e) {
            Log.e("DatabaseHelperClass", "SQL Exception during query execution in searchVerses: " + e.getMessage(), e);
        }

        Log.d("DatabaseHelperClass", "Search results count: " + searchBible.size());

        return searchBible;
    }

    /**
     * Each call uses the helper's shared writable database. A null color stores SQL
     * NULL, which clears the highlight. Errors are logged, not thrown.
     */
    public void updateHighlight(String color, int id) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("highlight", color); // save the value in column "highlight"

            // Rows are matched on _id. An id with no row updates nothing and raises no error.
            db.update("texts", cv, "_id = ?", new String[]{String.valueOf(id)});
        } catch (SQLiteException e) {
            Log.e("DatabaseHelperClass", "SQL Exception during updateHighlight: " + e.getMessage(), e);
        }
    }

    // for the chapters db
    public ArrayList<Chapter> getChapters() {
        // Reads every row of chapters into Chapter objects. It has no catch, so a query error
        // reaches the caller, and finally still closes the cursor.
        ArrayList<Chapter> chaptersList = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("SELECT _id, title, num,total_verse,color, short_title " +
                    "FROM chapters", null);

            // An empty chapters table skips the block and returns the empty list.
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                int titleIndex =
                        cursor.getColumnIndexOrThrow("title");
                int numIndex = cursor.getColumnIndexOrThrow("num");
                int totalVerseIndex = cursor.getColumnIndexOrThrow("total_verse");
                int shortTitleIndex = cursor.getColumnIndexOrThrow("short_title");
                int colorIndex = cursor.getColumnIndexOrThrow("color");


                if (colorIndex == -1 || idIndex == -1 ||
                        titleIndex == -1 || numIndex == -1
                        || totalVerseIndex == -1 || shortTitleIndex == -1) {
                    return chaptersList;
                }

                do {

                    int id = cursor.getInt(idIndex);
                    String title = cursor.getString(titleIndex);
                    int num = cursor.getInt(numIndex);
                    // total_verse is read as a string and passed to Chapter as one.
                    String totalVerse = cursor.getString(totalVerseIndex);
                    String shortTitle = cursor.getString(shortTitleIndex);
                    String color = cursor.getString(colorIndex);


                    // Create Chapter object
                    chaptersList.add(new Chapter(id, num, title, totalVerse, shortTitle, color));

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chaptersList;
    }

    /**
     * Returns the verses of one chapter. The arguments are checked first, and any later exception
     * is printed and yields the list built so far.
     */
    public ArrayList<BibleBookInfo> getVerses(int chapterId, int positionFilter) {
        ArrayList<BibleBookInfo> bibleVerses = new ArrayList<>();

        // Input validation to prevent improper argument usage
        if (chapterId < 0) {
            // Both checks throw before any query runs, and they are outside the try, so the caller
            // receives these exceptions.
            throw new IllegalArgumentException("Chapter ID must be non-negative");
        }
        if (positionFilter < 0) {
            throw new IllegalArgumentException("Position must be non-negative");
        }


        Cursor cursor = null;
        try {
        // Query the database using a parameterized query to prevent SQL injection
            cursor = database.rawQuery("SELECT _id, chapter_id, chapter_num, position, highlight, text " +
                            "FROM texts WHERE chapter_id = ? AND chapter_num=?",
                    new String[]{String.valueOf(chapterId), String.valueOf(positionFilter)});

        if (cursor != null) {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int chapterIdIndex = cursor.getColumnIndexOrThrow("chapter_id");
            int textIndex = cursor.getColumnIndexOrThrow("text");
            int positionIndex = cursor.getColumnIndexOrThrow("position");
            int chapterNumIndex = cursor.getColumnIndexOrThrow("chapter_num");
            int highlightIndex = cursor.getColumnIndexOrThrow("highlight");


            // Iterate through the results and populate the list
            if (cursor.moveToFirst()) {
                do {
                    int position = cursor.getInt(positionIndex);
                    int id = cursor.getInt(idIndex);
                    int chapterIdValue = cursor.getInt(chapterIdIndex);
                    String text = cursor.getString(textIndex);
                    String highlight = cursor.getString(highlightIndex);

                    // This exception is caught below. A blank verse therefore ends the loop, and
                    // the caller gets only the verses read before it.
                    if (text == null || text.trim().isEmpty()) {
                        throw new IllegalStateException("Verse text cannot be null or empty");
                    }

                    int chapterNum = cursor.getInt(chapterNumIndex); // Get chapter_num value

                    // Create and add the verse to the list
                    bibleVerses.add(new BibleBookInfo(id, chapterIdValue, text, chapterNum, position, highlight));
                } while (cursor.moveToNext());
            }
        }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bibleVerses;


    }
}
