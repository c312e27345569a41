package app.bible.view;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.smart.cross7.R;
import com.smart.cross7.bible_njb.VerseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Saves the chosen verse as a bookmark unless one with the same book name, chapter id, verse
 * number and chapter number already exists.
 */
public final class BookmarkClickListener implements View.OnClickListener {

    public final VerseActivity activity;
    public final int verseIndex;
    public final AlertDialog dialog;

    public BookmarkClickListener(int i, AlertDialog alertDialog, VerseActivity verseActivity) {
        this.activity = verseActivity;
        this.verseIndex = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        VerseActivity verseActivity = this.activity;
        int i = this.verseIndex;
        AlertDialog alertDialog = this.dialog;

        // Check if the verse index is valid
        if (verseActivity.isValidPosition(i)) {
            if (verseActivity.isValidPosition(i)) {

                BookmarkDbHelper bookmarkDbHelper = new BookmarkDbHelper(verseActivity);

                String curRentBookName = verseActivity.bookName;
                int curRentChapterId = verseActivity.chapterId;
                int curRentVersePosition = verseActivity.verses.get(i).endVerse;
                String curRentVerseText = verseActivity.verses.get(i).bookName;
                int chapterNumber = verseActivity.verses.get(i).startVerse;
                // K is the hour from 0 to 11, so 12:30 in the afternoon is stored as "0:30 PM".
                String curRentTimeStamp = new SimpleDateFormat("dd-MM-yyyy, K:mm a").format(new Date());
                int totalChapters = verseActivity.totalChapters;

                // Query to check if the bookmark already exists
                SQLiteDatabase db = bookmarkDbHelper.getReadableDatabase();
                // The table has no unique constraint, so this lookup is the only guard against
                // duplicates.
                Cursor cursor = db.rawQuery("SELECT * FROM bookmarks WHERE book_name = ? AND chapter_id = ? AND verse_position = ? AND chapter_number = ?",
                        new String[]{curRentBookName, String.valueOf(curRentChapterId), String.valueOf(curRentVersePosition), String.valueOf(chapterNumber)});

                // The read handle is closed before a writable one is opened below.
                boolean bookmarkExists = cursor.getCount() > 0;
                cursor.close();
                db.close();

                // If the bookmark doesn't exist, insert it into the database
                if (!bookmarkExists) {
                    // Insert the bookmark
                    if (curRentBookName != null && curRentVerseText != null) {
                        // A null book name or verse text throws out of onClick before the code
                        // below runs, so the dialog is not dismissed.
                        SQLiteDatabase writableDb = bookmarkDbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("book_name", curRentBookName);
                        values.put("chapter_id", curRentChapterId);
                        values.put("verse_position", curRentVersePosition);
                        values.put("verse_text", curRentVerseText);
                        values.put("chapter_number", chapterNumber);
                        values.put("time_stamp", curRentTimeStamp);
                        values.put("total_chapters", totalChapters);

                        // insert returns -1 on failure and the new row id otherwise.
                        long result = writableDb.insert("bookmarks", null, values);
                        writableDb.close();

                        // Check if insertion was successful
                        if (result != -1) {
                            // Successfully added, so update the UI
                            verseActivity.showSnackbar("Verse bookmarked!");

                            // Dynamically create and add a button that opens the bookmarks
                            Button removeButton = new Button(verseActivity);
                            // A new button is added to the container on every successful insert.
                            removeButton.setText("Go to Bookmarks");
                            // The label is shown as "go to bookmarks".
                            removeButton.setText(removeButton.getText().toString().toLowerCase());
                            removeButton.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            ));
                            removeButton.setTextColor(Color.WHITE);
                            removeButton.setOnClickListener(new ReadingClickListener(verseActivity, 0, removeButton));

                            // Find the container view and add the button
                            LinearLayout buttonContainer = (LinearLayout) verseActivity.findViewById(R.id.buttonContainer);
                            // The layout must contain buttonContainer, or findViewById returns
                            // null and this line throws.
                            buttonContainer.addView(removeButton);

                        } else {
                            // Database insertion failed
                            verseActivity.showSnackbar("Failed to add bookmark: Database error");
                        }
                    } else {
                        // Throw exception for invalid bookmark data
                        throw new IllegalArgumentException("Bookmark must have valid book name and verse text");
                    }
                } else {
                    // If bookmark already exists, show a message
                    verseActivity.showSnackbar("Verse already bookmarked!");
                }
            } else {
                // Invalid bookmark position
                verseActivity.showSnackbar("Failed to bookmark: Invalid position");
            }
        }

        // Dismiss the dialog
        alertDialog.dismiss();
        // This is reached on every path that does not throw, including an invalid index.
        verseActivity.verseAdapter.clearSelection();
    }

}
