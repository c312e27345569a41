package app.bible.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom SQLiteOpenHelper for managing the Bible database.
 * This class is responsible for the database creation, versioning,
 * and schema migrations. It also includes a method for checking chapter completion status.
 */
public final class BibleDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Constructor for the BibleDatabaseHelper.
     * @param context The application context.
     */
    public BibleDatabaseHelper(Context context) {
        // Call the super constructor with the database name, a null cursor factory,
        // and the current database version (4).
        super(context, "bible_gnb.db", null, 4);
    }

    /**
     * Called when the database is created for the first time.
     * This method is responsible for creating all the necessary tables and populating
     * them with initial data.
     * @param db The SQLiteDatabase object.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Execute the SQL command to create the 'chapters' table.
        db.execSQL("CREATE TABLE chapters (id INTEGER PRIMARY KEY AUTOINCREMENT, bookName TEXT, chapterNumber INTEGER, isCompleted INTEGER)");

        // A HashMap is used to store the number of chapters for each book.
        Map<String, Integer> bookChapterMap = new HashMap<>();

        // Map the book names to their chapter counts.
        // Old Testament
        bookChapterMap.put("Genesis", 50);
        // Keys must match exactly the bookName values that callers query with.
        bookChapterMap.put("Exodus", 40);
        bookChapterMap.put("Leviticus", 27);
        bookChapterMap.put("Numbers", 36);
        bookChapterMap.put("Deuteronomy", 34);
        bookChapterMap.put("Joshua", 24);
        bookChapterMap.put("Judges", 21);
        bookChapterMap.put("Ruth", 4);
        bookChapterMap.put("1 Samuel", 31);
        bookChapterMap.put("2 Samuel", 24);
        bookChapterMap.put("1 Kings", 22);
        bookChapterMap.put("2 Kings", 25);
        bookChapterMap.put("1 Chronicles", 29);
        bookChapterMap.put("2 Chronicles", 36);
        bookChapterMap.put("Ezra", 10);
        bookChapterMap.put("Nehemiah", 13);
        bookChapterMap.put("Tobit", 14);
        bookChapterMap.put("Judit", 16);
        bookChapterMap.put("Esther", 10);
        bookChapterMap.put("1 Maccabees", 16);
        bookChapterMap.put("2 Maccabees", 15);
        bookChapterMap.put("Job", 42);
        bookChapterMap.put("Psalms", 150);
        bookChapterMap.put("Proverbs", 31);
        bookChapterMap.put("Ecclesiastes", 12);
        bookChapterMap.put("Song of Solomon", 8);
        bookChapterMap.put("Wisdom", 19);
        bookChapterMap.put("Sirach", 51);
        bookChapterMap.put("Isaiah", 66);
        bookChapterMap.put("Jeremiah", 52);
        bookChapterMap.put("Lamentations", 5);
        bookChapterMap.put("Baruch", 5);
        bookChapterMap.put("Ezekiel", 48);
        bookChapterMap.put("Daniel", 12);
        bookChapterMap.put("Hosea", 14);
        bookChapterMap.put("Joel", 3);
        bookChapterMap.put("Amos", 9);
        bookChapterMap.put("Obadiah", 1);
        bookChapterMap.put("Jonah", 4);
        bookChapterMap.put("Micah", 7);
        bookChapterMap.put("Nahum", 3);
        bookChapterMap.put("Habakkuk", 3);
        bookChapterMap.put("Zephaniah", 3);
        bookChapterMap.put("Haggai", 2);
        bookChapterMap.put("Zechariah", 14);
        bookChapterMap.put("Malachi", 4);

        // New Testament
        bookChapterMap.put("Matthew", 28);
        bookChapterMap.put("Mark", 16);
        bookChapterMap.put("Luke", 24);
        bookChapterMap.put("John", 21);
        bookChapterMap.put("Acts", 28);
        bookChapterMap.put("Romans", 16);
        bookChapterMap.put("1 Corinthians", 16);
        bookChapterMap.put("2 Corinthians", 13);
        bookChapterMap.put("Galatians", 6);
        bookChapterMap.put("Ephesians", 6);
        bookChapterMap.put("Philippians", 4);
        bookChapterMap.put("Colossians", 4);
        bookChapterMap.put("1 Thessalonians", 5);
        bookChapterMap.put("2 Thessalonians", 3);
        bookChapterMap.put("1 Timothy", 6);
        bookChapterMap.put("2 Timothy", 4);
        bookChapterMap.put("Titus", 3);
        bookChapterMap.put("Philemon", 1);
        bookChapterMap.put("Hebrews", 13);
        bookChapterMap.put("James", 5);
        bookChapterMap.put("1 Peter", 5);
        bookChapterMap.put("2 Peter", 3);
        bookChapterMap.put("1 John", 5);
        bookChapterMap.put("2 John", 1);
        bookChapterMap.put("3 John", 1);
        bookChapterMap.put("Jude", 1);
        bookChapterMap.put("Revelation", 22);


        // Loop through the HashMap and insert each book's chapters into the database.
        for (Map.Entry<String, Integer> entries : bookChapterMap.entrySet()) {
            // HashMap order is unspecified, so row ids do not follow book order. Don't sort by id.
            String bookName = entries.getKey();
            int totalChapters = entries.getValue();
            // Seeds 46 + 27 = 73 books, giving 1065 + 260 = 1325 rows, one per chapter starting at
            // 1.
            for (int i = 1; i <= totalChapters; i++) {
                ContentValues values = new ContentValues();
                values.put("bookName", bookName);
                values.put("chapterNumber", i);
                // Completion is stored as an integer, with 0 meaning incomplete.
                values.put("isCompleted", 0); // Input 0 (Incomplete)
                // Insert the new chapter record into the 'chapters' table.
                db.insert("chapters", null, values);
            }
        }
    }

    /**
     * Called when the database version is increased. This method handles
     * schema changes and data migration.
     * @param db The SQLiteDatabase object.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Simple implementation: drop the old table and recreate it.
        db.execSQL("DROP TABLE IF EXISTS chapters");
        // Any version change wipes all completion progress and reseeds the table from scratch.
        onCreate(db);
    }

    /**
     * Checks if a specific chapter has been marked as completed.
     * @param bookName The name of the book.
     * @param chapterNumber The number of the chapter.
     * @return The stored 'isCompleted' value of the chapter, or 0 if it is not found.
     */
    public int isChapterCompleted(String bookName, int chapterNumber) {
        // chapterNumber is passed as text. The column's INTEGER affinity converts it for the
        // comparison.
        SQLiteDatabase db = this.getReadableDatabase();

        // Raw SQL query to select the 'isCompleted' status for a specific chapter.
        String query = "SELECT isCompleted FROM chapters WHERE bookName = ? AND chapterNumber = ?";

        // Execute the query with the provided book name and chapter number as arguments.
        Cursor cursor = db.rawQuery(query, new String[]{bookName, String.valueOf(chapterNumber)});

        // Stays 0 when no row matches, for example an unknown book or a chapter beyond the book's
        // count.
        int isCompleted = 0;
        // Move the cursor to the first row of the result set.
        if (cursor.moveToFirst()) {
            // Get the value from the 'isCompleted' column and convert it to an integer.
            isCompleted = cursor.getInt(cursor.getColumnIndexOrThrow("isCompleted"));
        }

        // Close the cursor to release resources.
        cursor.close();
        // Each call opens and closes the database.
        db.close();

        return isCompleted;
    }
}
