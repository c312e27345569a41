/*
 * Gives the app a prebuilt SQLite file of verses and chapters. On first construction it copies the
 * packaged asset into the app's databases directory, then opens that file read-only. Two handles
 * use the same file: the read-only database field serves getAllChapters and getVerses, while
 * searchVerses and updateHighlight go through the helper's own getReadableDatabase and
 * getWritableDatabase. Schema and contents come wholly from the asset, so the create and upgrade
 * hooks do nothing. The constructor must run before copyDatabaseFromAssets, because it sets the
 * static path the copy writes to.
 */
package app.bible.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.strings.StringJoiner;
import app.text.LogMessageBuilder;

public final class BibleDatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Shared by every instance and set in the constructor to the app data directory plus
	 * "/databases/". The trailing slash lets file names be appended directly.
	 */
	public static String
		databasePath;
	public final Context context;
	public SQLiteDatabase
		database;

	public BibleDatabaseHelper(Context context)
	{
		// The name must match the asset and the file path used below, because the helper and the
		// copy work on the same file.
		super(context, "revised.db", null, 12);
		this.context = context;
		databasePath = context.getApplicationInfo().dataDir + "/databases/";

		File databaseFile = new File(databasePath + "revised.db");
		if (!databaseFile.exists())
		{
			// Opening through the helper creates the databases directory and an empty file, so the
			// copy has a place to write. close() releases that handle before its bytes are
			// overwritten.
			getReadableDatabase();
			close();
			try
			{
				copyDatabaseFromAssets();
			}
			catch (IOException e)
			{
				// Removing the partial file means the next construction finds no file and retries
				// the copy, instead of opening a truncated database.
				databaseFile.delete();
				throw new Error("Error copying database");
			}
		}
		// This handle is opened apart from the helper and is never closed in this class. Because
		// it is read-only, every write has to go through getWritableDatabase.
		database = SQLiteDatabase.openDatabase(databasePath + "revised.db", null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * The schema arrives with the copied file, so there is nothing to create here.
	 */
	@Override public final void onCreate(SQLiteDatabase db)
	{
		// Do nothing
	}

	@Override public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Do nothing
	}

	public final void copyDatabaseFromAssets() throws IOException
	{
		InputStream database = context.getAssets().open("revised.db");
		String outputPath = databasePath + "revised.db";
		FileOutputStream output = new FileOutputStream(outputPath);
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = database.read(buffer)) > 0) output.write(buffer, 0, bytesRead);
		output.flush();
		output.close();
		database.close();
	}

	public final ArrayList<VerseRecord> searchVerses(String queryText)
	{
		ArrayList<VerseRecord> results = new ArrayList<>();
		final SQLiteDatabase db = getReadableDatabase();
		// The query is bound as an argument, so its text is never parsed as SQL, but any % or _
		// inside it still acts as a LIKE wildcard. For example, "grace" becomes "%grace%" and
		// matches that word anywhere in a verse. An empty query becomes "%%", which matches every
		// row with non-null text.
		final String[] selectionArgs = { StringJoiner.join("%", queryText, "%") };
		try(Cursor cursor = db.rawQuery("SELECT * FROM texts WHERE text LIKE ?", selectionArgs))
		{
			while (cursor.moveToNext())
			{
				VerseRecord record = new VerseRecord();
				record.verseId = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
				record.verseText = cursor.getString(cursor.getColumnIndexOrThrow("text"));
				record.position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
				// Read by fixed column position in the texts table
				record.chapterName = cursor.getString(17);
				// chapterId takes column 0 of the SELECT * row rather than a named column.
				record.chapterId = cursor.getInt(0);
				// verseNumber is filled from chapter_num, the same column that getVerses filters
				// on.
				record.verseNumber = cursor.getInt(cursor.getColumnIndexOrThrow("chapter_num"));
				results.add(record);
			}
		} catch (SQLiteException e) { Log.e("DatabaseHelperClass", LogMessageBuilder.start(
			"SQL Exception during query execution in searchVerses: ").append(e.getMessage()).toString(), e); }
		// A query error is only logged, so the method still returns the rows read before the error
		// and callers never see the exception.
		Log.d("DatabaseHelperClass", LogMessageBuilder.start("Search results count: ")
			.append(results.size()).toString());
		return results;
	}

	/**
	 * Passing null clears the highlight, because ContentValues stores it as SQL NULL. The position
	 * argument is matched against the row's _id. If no row matches, the table is left unchanged
	 * and no error is raised.
	 */
	public final void updateHighlight(String highlight, int position)
	{
		try
		{
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("highlight", highlight);
			String whereClause = "_id = ?";
			String[] whereArgs = { String.valueOf(position) };
			// The helper's writable database is shared with the reader's bookmark write, so it stays open.
			db.update("texts", values, whereClause, whereArgs);
		}
		catch (SQLiteException e)
		{
			Log.e("DatabaseHelperClass", LogMessageBuilder.start(
				"SQL Exception during updateHighlight: ").append(e.getMessage()).toString(), e);
		}
	}

	public final ArrayList<Chapter> getAllChapters()
	{
		ArrayList<Chapter> chapters = new ArrayList<>();
		Cursor cursor = null;
		try
		{
			String query = "SELECT _id, title, num,total_verse,english, short_title, book_color FROM chapters";
			cursor = database.rawQuery(query, null);
			// An empty chapters table leaves moveToFirst false, so an empty list is returned. A
			// missing column makes getColumnIndexOrThrow throw out of this method, because only
			// the finally block handles it.
			if (cursor != null && cursor.moveToFirst())
			{
				int idIndex = cursor.getColumnIndexOrThrow(BaseColumns._ID);
				int titleIndex = cursor.getColumnIndexOrThrow("title");
				int numIndex = cursor.getColumnIndexOrThrow("num");
				int totalVerseIndex = cursor.getColumnIndexOrThrow("total_verse");
				int shortTitleIndex = cursor.getColumnIndexOrThrow("short_title");
				int bookColorIndex = cursor.getColumnIndexOrThrow("book_color");
				int englishIndex = cursor.getColumnIndexOrThrow("english");
				if (idIndex != -1 && englishIndex != -1 && titleIndex != -1 && numIndex != -1 &&
					totalVerseIndex != -1 && shortTitleIndex != -1 && bookColorIndex != -1)
				{
					do
					{
						int id = cursor.getInt(idIndex);
						String title = cursor.getString(titleIndex);
						int num = cursor.getInt(numIndex);
						// total_verse is read and passed on as text, not as a number.
						String totalVerses = cursor.getString(totalVerseIndex);
						String shortTitle = cursor.getString(shortTitleIndex);
						String bookColor = cursor.getString(bookColorIndex);
						String english = cursor.getString(englishIndex);
						chapters.add(new Chapter(id, title, num, totalVerses, shortTitle, bookColor, english));
					}
					while (cursor.moveToNext());
				}
			}
		}
		finally
		{
			if (cursor != null) cursor.close();
		}

		return chapters;
	}

	public final ArrayList<VerseRecord> getVerses(int itemId, int position)
	{
		ArrayList<VerseRecord> verses = new ArrayList<>();

		// Negative arguments are rejected before any query runs, so they reach the caller as
		// exceptions rather than as an empty list.
		if (itemId < 0) throw new IllegalArgumentException("Chapter ID must be non-negative");
		if (position < 0) throw new IllegalArgumentException("Position must be non-negative");

		Cursor cursor = null;
		try
		{
			// The position parameter is bound to chapter_num, not to the position column.
			String query = "SELECT _id, chapter_id, chapter_num, position, highlight, text FROM texts WHERE chapter_id = ? AND chapter_num=?";
			cursor = database.rawQuery(query, new String[] { String.valueOf(itemId), String.valueOf(position) });
			if (cursor != null)
			{
				int idIndex = cursor.getColumnIndexOrThrow(BaseColumns._ID);
				int chapterIdIndex = cursor.getColumnIndexOrThrow("chapter_id");
				int textIndex = cursor.getColumnIndexOrThrow("text");
				int positionIndex = cursor.getColumnIndexOrThrow("position");
				int chapterNumIndex = cursor.getColumnIndexOrThrow("chapter_num");
				int highlightIndex = cursor.getColumnIndexOrThrow("highlight");
				if (cursor.moveToFirst())
				{
					do
					{
						int versePosition = cursor.getInt(positionIndex);
						int id = cursor.getInt(idIndex);
						int chapterId = cursor.getInt(chapterIdIndex);
						String verseText = cursor.getString(textIndex);
						String highlight = cursor.getString(highlightIndex);

						// The catch below swallows this exception, so a blank verse ends the loop
						// early. For example, if the third row is blank, the returned list holds
						// only the first two verses.
						if (verseText == null || verseText.trim().isEmpty())
							throw new IllegalStateException("Verse text cannot be null or empty");

						int chapterNum = cursor.getInt(chapterNumIndex);
						VerseRecord verse = new VerseRecord(id, chapterId, verseText, versePosition, chapterNum, highlight);
						verses.add(verse);
					}
					while (cursor.moveToNext());
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
		finally
		{
			if (cursor != null) cursor.close();
		}
		return verses;
	}
}
