/*
 * Handles two click actions, chosen by type. Type 0 bookmarks the verse at position in a
 * RevisedStandardVerseActivity: it looks for a matching row in the bookmarks table through
 * BookmarksDbHelper and inserts one if there is none. It reports the outcome by snackbar and, on
 * success, adds a button to the activity's button container. It then dismisses the dialog held in
 * view and clears the verse selection. Any other type opens BiblicalActivityDetail for the theme
 * at position in a ThemeAdapter, taking the Context from the clicked row held in view.
 */
package app.bible.support;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.bible.view.BookmarkItemClickListener;
import app.themes.ThemeAdapter;
import app.themes.ThemeItem;

import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.reference.BiblicalActivityDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class BookmarkThemeClickListener implements View.OnClickListener {
    /**
     * Must agree with the other fields: type 0 needs a RevisedStandardVerseActivity target and an
     * AlertDialog view, and any other value needs a ThemeAdapter target and a View.
     */
    public final int type;
    public final Object target;
    public final int position;
    /**
     * Typed as KeyEvent.Callback because both Dialog and View implement it, so one field can carry
     * either. Each branch casts it to the class it needs.
     */
    public final KeyEvent.Callback view;

    public BookmarkThemeClickListener(Object target, int position, KeyEvent.Callback view, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                RevisedStandardVerseActivity activity = (RevisedStandardVerseActivity) target;

                int verseIndex = position;
                AlertDialog dialog = (AlertDialog) view;

                // When the position is invalid nothing is read or written, but the dialog is still
                // dismissed and the selection cleared further down.
                if (activity.isValidPosition(verseIndex)) {
                    if (activity.isValidPosition(verseIndex)) {
                        // A new helper is made on every click, and each database handle it opens
                        // is closed right after its single use.
                        SQLiteOpenHelper helper = new BookmarksDbHelper(activity);
                        String bookName = activity.bookName;
                        int chapterId = activity.chapterId;
                        // The verse's verseNumber is stored as verse_position and its position
                        // field as chapter_number; the duplicate query compares these same
                        // columns.
                        int versePosition = activity.verses.get(verseIndex).verseNumber;
                        String verseText = activity.verses.get(verseIndex).verseText;
                        int chapterNumber = activity.verses.get(verseIndex).position;
                        // K is the hour from 0 to 11, so a time a quarter past noon formats as
                        // 0:15 followed by the default locale's PM marker.
                        String timeStamp = new SimpleDateFormat("dd-MM-yyyy, K:mm a").format(new Date());
                        int totalChapters = activity.totalChapters;

                        // Check whether this verse is already bookmarked
                        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                        // A duplicate is the same book name, chapter id, chapter and verse; the
                        // verse text is not compared.
                        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM bookmarks WHERE book_name = ? AND chapter_id = ? AND verse_position = ? AND chapter_number = ?",
                                new String[]{bookName, String.valueOf(chapterId), String.valueOf(versePosition), String.valueOf(chapterNumber)});
                        // Any matching row counts as a duplicate, so the insert runs only when the
                        // query found none.
                        boolean isDuplicate = cursor.getCount() > 0;
                        cursor.close();
                        readableDatabase.close();

                        if (isDuplicate) {
                            activity.showSnackbar(activity.getResources().getString(R.string.bookmarked_already));
                        } else {
                            // This check runs only on the insert path. A null book name or verse
                            // text throws out of onClick, so the dismiss and selection clearing
                            // below do not run.
                            if (bookName == null || verseText == null) {
                                throw new IllegalArgumentException("Bookmark must have valid book name and verse text");
                            }
                            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("book_name", bookName);
                            values.put("chapter_id", chapterId);
                            values.put("verse_position", versePosition);
                            values.put("verse_text", verseText);
                            values.put("chapter_number", chapterNumber);
                            values.put("time_stamp", timeStamp);
                            values.put("total_chapters", totalChapters);
                            // SQLiteDatabase.insert returns the new row id, or -1 when the insert
                            // fails.
                            long insert = writableDatabase.insert("bookmarks", null, values);
                            writableDatabase.close();

                            if (insert == -1L) {
                                activity.showSnackbar(activity.getResources().getString(R.string.failed_to_add_bookmark));
                            } else {
                                activity.showSnackbar(activity.getResources().getString(R.string.verse_bookmarked));
                                Button button = new Button(activity);
                                button.setText(activity.getResources().getString(R.string.goto_bookmark));
                                button.setText(button.getText().toString().toLowerCase());
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                button.setLayoutParams(params);
                                button.setTextColor(Color.WHITE);
                                // Every successful insert appends another button to the container;
                                // nothing here removes earlier ones.
                                button.setOnClickListener(new BookmarkItemClickListener(activity, 1, button));
                                ((LinearLayout) activity.findViewById(R.id.buttonContainer)).addView(button);
                            }
                        }
                    } else {
                        activity.showSnackbar(activity.getResources().getString(R.string.failed_to_bookmarked));
                    }
                }
                // Runs on every type 0 click that did not throw: after an invalid position, a
                // duplicate, a failed insert, or a success.
                dialog.dismiss();
                activity.verseAdapter.clearSelection();
                break;
            default:
                ThemeAdapter activityOuter = (ThemeAdapter) target;
                int internalPosition = position;
                View viewItem = (View) view;

                ThemeItem theme = null;
                // Checking the bounds and null here means a stale or out-of-range position shows
                // the toast instead of throwing.
                if (internalPosition >= 0) {
                    if (internalPosition < activityOuter.themes.size() && activityOuter.themes.get(internalPosition) != null) {
                        theme = activityOuter.themes.get(internalPosition);
                    }
                }

                if (theme != null) {
                    // Launch the detail screen
                    Intent intent = new Intent(viewItem.getContext(), BiblicalActivityDetail.class);
                    intent.putExtra("title", theme.title);
                    intent.putExtra("content", theme.content);
                    viewItem.getContext().startActivity(intent);
                } else {
                    // Fallback or error message
                    Toast.makeText(viewItem.getContext(), "Cannot open this theme.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
