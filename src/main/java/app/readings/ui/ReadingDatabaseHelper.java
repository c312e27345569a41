/*
 * Opens the missal database that every screen reads and writes. The constructor copies the bundled
 * asset into the app's database folder the first time and then opens it read-write. The handle
 * sits in a static field shared by every instance and static method, and `getDatabase` reopens it
 * whenever it is null or closed. Reading queries map rows to `Reading` by column name through
 * `readRow`, and reflection queries map them to `ReflectionItem` by position. `close` on any
 * instance closes that shared handle for all callers until the next call reopens it.
 */
package app.readings.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The Daily Missal database "readings.db": copied once from the assets into the app's databases
 * folder and kept open writable in one static handle, since favorites and reflections are stored
 * in it.
 */
public final class ReadingDatabaseHelper {
    public static final String DB_NAME = "readings.db";
    /**
     * Set only by the constructor, so the static accessors need one instance to have been built
     * first.
     */
    public static String databasePath;
    public static SQLiteDatabase database;

    public ReadingDatabaseHelper(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        databasePath = file.getPath();
        if (!file.exists()) {
            // Creates the databases folder before the copy, since `FileOutputStream` fails when
            // the parent directory is missing.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                // Removes the partly written copy so the `exists` check retries the full copy on
                // the next construction instead of opening a truncated file.
                file.delete();
                throw new RuntimeException("Error copying database", e);
            }
        }
        openDatabase();
    }

    public static SQLiteDatabase openDatabase() {
        // Reopens after `close` has nulled the handle or after something closed it, so callers
        // never get a closed database.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return database;
    }

    public static SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    public static Reading readRow(Cursor c) {
        // Looks columns up by name, so a `SELECT` that omits any of these eleven columns throws
        // `IllegalArgumentException` rather than returning partial rows.
        return new Reading(c.getInt(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("Day")),
                c.getString(c.getColumnIndexOrThrow("LectionaryNumber")), c.getString(c.getColumnIndexOrThrow("Season")),
                c.getString(c.getColumnIndexOrThrow("firstReading")), c.getString(c.getColumnIndexOrThrow("responsorialPsalm")),
                c.getString(c.getColumnIndexOrThrow("secondReading")), c.getString(c.getColumnIndexOrThrow("Alleluia")),
                c.getString(c.getColumnIndexOrThrow("Gospel")), c.getString(c.getColumnIndexOrThrow("Reflections")),
                c.getString(c.getColumnIndexOrThrow("mysteries")));
    }

    public static ArrayList<Reading> query(String sql, String... args) {
        ArrayList<Reading> list = new ArrayList<>();
        // The cursor is closed when the loop ends, even when `readRow` throws.
        try (Cursor c = getDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) list.add(readRow(c));
        }
        return list;
    }

    /** The readings of one day of the year (1..366). */
    public ArrayList<Reading> getReadings(int dayOfYear) {
        // The reading id is the day of the year, so day 64 is queried with id "64".
        return query("SELECT * FROM readings WHERE id = ?", String.valueOf(dayOfYear));
    }

    public Reading getReading(int id) {
        ArrayList<Reading> list = getReadings(id);
        // Returns null when no row has that id.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The readings whose day of the year falls on a Sunday this year (table sundays). */
    public static ArrayList<Reading> getSundayReadings() {
        // The year filter uses the device's current calendar year, so the list follows the clock,
        // ordered by day of the year.
        return query("SELECT r.* FROM readings r JOIN sundays s ON s.id = r.id WHERE s.year = ? ORDER BY r.id",
                String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    public static void removeFavorite(int id) {
        getDatabase().delete("favorites", "id = ?", new String[]{String.valueOf(id)});
    }

    public static String getGospelText(int readingId) {
        try (Cursor c = getDatabase().rawQuery("SELECT Gospel FROM readings WHERE id = ?", new String[]{String.valueOf(readingId)})) {
            // Null when no reading has this id.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static ArrayList<ReflectionItem> readReflections(String where, String arg) {
        ArrayList<ReflectionItem> list = new ArrayList<>();
        // Columns are read by position, so this `SELECT` order has to match the `ReflectionItem`
        // constructor arguments. The highest id comes first, so the newest insert heads the list.
        try (Cursor c = getDatabase().rawQuery("SELECT id, reading_id, text, color, date, reflection FROM reflections WHERE "
                + where + " = ? ORDER BY id DESC", new String[]{arg})) {
            while (c.moveToNext()) {
                list.add(new ReflectionItem(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        }
        return list;
    }

    public static ArrayList<ReflectionItem> getReflections(int readingId) {
        return readReflections("reading_id", String.valueOf(readingId));
    }

    public static ReflectionItem getReflectionById(int id) {
        ArrayList<ReflectionItem> list = readReflections("id", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }

    public static void addReflection(int readingId, String text, String color) {
        ContentValues values = new ContentValues();
        values.put("reading_id", readingId);
        values.put("text", text);
        values.put("color", color);
        // The timestamp is formatted as, for example, "05-03-2025 14:30" in the default locale.
        values.put("date", new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(new Date()));
        // Both the `text` and `reflection` columns start with the same string. `updateReflection`
        // can later set them separately.
        values.put("reflection", text);
        // Throws `SQLException` on a failed insert instead of returning -1.
        getDatabase().insertOrThrow("reflections", null, values);
    }

    public int updateReflection(int id, String text, String reflection) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        values.put("reflection", reflection);
        // Returns the number of rows changed, which is 0 when the id does not exist.
        return getDatabase().update("reflections", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static void deleteReflection(int id) {
        getDatabase().delete("reflections", "id = ?", new String[]{String.valueOf(id)});
    }

    public void close() {
        if (database != null) database.close();
        // Clearing the field lets the next `getDatabase` open a fresh handle.
        database = null;
    }

    public void closeDatabase() {
        close();
    }
}
