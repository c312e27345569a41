/*
 * Saves the verse at a given list position of a VerseActivity as a row in the bookmarks table,
 * then dismisses the dialog the action came from. It first queries for an existing row with the
 * same key and inserts only if none is found, reporting each outcome through the activity's
 * snackbar. After a successful insert it appends a button to the activity's button container. That
 * button's mode 0 ActionClickListener opens BookmarksActivity and then hides the button.
 */
package app.bible.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.smart.cross7.R;
import com.smart.cross7.bible.VerseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class BookmarkClickListener implements View.OnClickListener {
    public final int position;
    public final AlertDialog dialog;
    public final VerseActivity activity;

    public BookmarkClickListener(int position, AlertDialog alertDialog, VerseActivity verseActivity) {
        this.activity = verseActivity;
        this.position = position;
        this.dialog = alertDialog;
    }

    /**
     * Saves the verse at position unless the same book, chapter and verse position is already
     * stored.
     */
    @Override // View.OnClickListener
    public final void onClick(View view) {
        String message;
        VerseActivity verseActivity = this.activity;
        int index = this.position;
        Dialog dialog = this.dialog;
        // For an invalid position all work is skipped, but the dialog is still dismissed at the
        // end.
        if (verseActivity.isValidPosition(index)) {
            if (!verseActivity.isValidPosition(index)) {
                verseActivity.showSnackbar("Failed to bookmark: Invalid position");
            } else {
                // Each click opens a new helper, and every database handle taken from it below is
                // closed before the next one is opened.
                BookmarksDatabaseHelper bookmarksDatabaseHelper = new BookmarksDatabaseHelper(verseActivity);
                String bookName = verseActivity.bookName;
                int chapterId = verseActivity.chapterId;
                int versePosition = verseActivity.verses.get(index).verseNumber;
                String verseText = verseActivity.verses.get(index).text;
                int chapterNumber = verseActivity.verses.get(index).chapterNumber;
                // K is the hour from 0 to 11, followed by the locale's AM/PM marker. So five past
                // one in the afternoon is written as 1:05 with the PM marker, and noon as 0:00.
                String timeStamp = new SimpleDateFormat("dd-MM-yyyy, K:mm a").format(new Date());
                int totalChapters = verseActivity.totalChapters;
                SQLiteDatabase readableDatabase = bookmarksDatabaseHelper.getReadableDatabase();
                // Duplicates are matched on book name, chapter id, chapter number and verse
                // position; verse text is not part of the key.
                Cursor cursor = readableDatabase.rawQuery("SELECT * FROM bookmarks WHERE book_name = ? AND chapter_id = ? AND verse_position = ? AND chapter_number = ?", new String[]{bookName, String.valueOf(chapterId), String.valueOf(versePosition), String.valueOf(chapterNumber)});
                // The cursor is needed only for its row count, so it is closed right away along
                // with the read handle.
                boolean alreadyBookmarked = cursor.getCount() > 0;
                cursor.close();
                readableDatabase.close();
                if (alreadyBookmarked) {
                    verseActivity.showSnackbar("Verse already bookmarked!");
                } else {
                    // This check runs after the duplicate query, so a null name or text still
                    // queries first. The exception then leaves onClick before the dismiss call is
                    // reached.
                    if (bookName == null || verseText == null) {
                        throw new IllegalArgumentException("Bookmark must have valid book name and verse text");
                    }
                    SQLiteDatabase writableDatabase = bookmarksDatabaseHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("book_name", bookName);
                    contentValues.put("chapter_id", Integer.valueOf(chapterId));
                    contentValues.put("verse_position", Integer.valueOf(versePosition));
                    contentValues.put("verse_text", verseText);
                    contentValues.put("chapter_number", Integer.valueOf(chapterNumber));
                    contentValues.put("time_stamp", timeStamp);
                    contentValues.put("total_chapters", Integer.valueOf(totalChapters));
                    // insert returns the new row id, or -1 if the row could not be written.
                    long insert = writableDatabase.insert("bookmarks", null, contentValues);
                    writableDatabase.close();
                    if (insert != -1) {
                        verseActivity.showSnackbar("Verse bookmarked!");
                        // Adds a shortcut button that opens the bookmarks screen
                        Button button = new Button(verseActivity);
                        button.setText("Go to Bookmarks");
                        // After lowercasing, the label reads "go to bookmarks".
                        button.setText(button.getText().toString().toLowerCase());
                        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        button.setTextColor(Color.WHITE);
                        // The button passes itself as the target so that mode 0 can hide it after
                        // opening the bookmarks screen. Each successful bookmark appends one more
                        // such button.
                        button.setOnClickListener(new ActionClickListener(verseActivity, 0, button));
                        ((LinearLayout) verseActivity.findViewById(R.id.buttonContainer)).addView(button);
                    } else {
                        message = "Failed to add bookmark: Database error";
                        verseActivity.showSnackbar(message);
                    }
                }
            }
        }
        // Runs whether the verse was saved, already present, or rejected by the database.
        dialog.dismiss();
    }
}
