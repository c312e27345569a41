/*
 * Loads every bookmarked verse row from the texts table into a list of VerseRecord objects when
 * the screen is created, and shows that list in a ListView through HighlightAdapter. If nothing is
 * loaded, it sets RESULT_OK with a message extra for the caller and finishes. The options menu's
 * clear item opens a confirmation dialog whose Clear button is handled by BookmarkClearListener,
 * but only when the list has entries. The bookmarks field is the one list that is given to the
 * adapter and checked by the menu handler.
 */
package com.smart.cross7.bible_rsv;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.smart.cross7.R;

import base.HostActivity;
import app.bible.support.BibleDatabaseHelper;
import app.bible.support.BookmarkClearListener;
import app.bible.support.CancelDialogListener;
import app.bible.support.HighlightAdapter;
import app.bible.support.ItemSelectListener;
import app.bible.support.VerseRecord;
import util.ViewExtKt;

import java.util.ArrayList;

public class RevisedStandardHighlightMainActivity extends HostActivity {

    public ListView historyList;

    public HighlightAdapter adapter;
    /**
     * Replaced in onCreate by the list built from the query; the same list is handed to the
     * adapter and its size decides whether the clear dialog appears.
     */
    public ArrayList<VerseRecord> bookmarks;
    public BibleDatabaseHelper dbHelper;
    /**
     * Used as the column index for chapterId, so chapterId is read from the first column of each
     * row.
     */
    public static final int DEFAULT_VALUE = 0;


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highligth_main);
            bookmarks = new ArrayList<>();
        dbHelper = new BibleDatabaseHelper(this);
        // Rows are collected here and assigned to bookmarks only after the cursor and database are
        // closed; if an exception stops the loop midway, the rows added so far are kept.
        ArrayList<VerseRecord> finalHistory = new ArrayList<>();

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            // Get a readable database instance
            db = dbHelper.getReadableDatabase();
            if (db == null) {
                Log.e("DatabaseHelperClass", "Failed to get readable database.");
            } else {
                // Execute the query with the selection clause
                String sql = "SELECT * FROM texts WHERE bookmark IS NOT NULL"; // Construct the full SQL query
                // No selection arguments are passed because the filter is fixed in the SQL text.
                cursor = db.rawQuery(sql, null);

                // Loop through the cursor
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Ensure the order of columns in SELECT * matches the indices here.
                        VerseRecord bookmarkEntry = new VerseRecord();
                        // A column read that throws IllegalArgumentException skips only this row,
                        // and the loop goes on to the next one.
                        try {
                            // Columns are read by position from SELECT *, so these indices depend
                            // on the column order of the texts table; adding or reordering columns
                            // there changes what each field receives.
                            bookmarkEntry.footnote = cursor.getString(6);
                            bookmarkEntry.bookName = cursor.getString(7);
                            bookmarkEntry.reference = cursor.getString(9);
                            bookmarkEntry.notes = cursor.getString(14);
                            bookmarkEntry.flags = cursor.getInt(15);
                            bookmarkEntry.keywords = cursor.getString(16);
                            bookmarkEntry.chapterId = cursor.getInt(DEFAULT_VALUE);

                            // Every row loaded here gets the fixed value 2 instead of a value read
                            // from the cursor.
                            bookmarkEntry.position = 2;
                            bookmarkEntry.chapterName = cursor.getString(17);
                            bookmarkEntry.verseNumber = cursor.getInt(1);

                            // Add the entry to the list
                            finalHistory.add(bookmarkEntry);
                        } catch (IllegalArgumentException e) {
                            // Catch errors if a column is not found or has a wrong type
                            Log.e("DatabaseHelperClass", "Error accessing column. Check column names and data types: " + e.getMessage(), e);
                        }


                    } while (cursor.moveToNext());
                } else {
                    Log.d("DatabaseHelperClass", "No bookmarks found or cursor is null.");
                }
            }
        } catch (SQLiteException e) {
            // Catch specific database-related exceptions
            Log.e("DatabaseHelperClass", "SQL Exception during query execution: " + e.getMessage(), e);
        } catch (Exception e) {
            // Catch any other unexpected exceptions
            Log.e("DatabaseHelperClass", "An unexpected error occurred: " + e.getMessage(), e);
        } finally {
            // Always close the cursor and database in the finally block
            if (cursor != null) {
                // Each close has its own try, so a failure closing the cursor is logged and the
                // database is still closed.
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.e("DatabaseHelperClass", "Error closing cursor: " + e.getMessage(), e);
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e("DatabaseHelperClass", "Error closing database: " + e.getMessage(), e);
                }
            }
        }
        bookmarks = finalHistory;

        historyList = findViewById(R.id.historyRecycle);
        setTitle("Highlight Chapters");
            adapter = new HighlightAdapter(this, bookmarks);
        TextView textView = (TextView) findViewById(R.id.favorite);

        // With no rows, finish() is called, but it does not return from onCreate, so the adapter
        // and listeners below are still set up.
        if (bookmarks.isEmpty()) {
            textView.setText(R.string.history);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            Intent intent = new Intent();
            intent.putExtra("keyName", "No Bookmark Chapter Added, Try And Now");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            textView.setText(null);
        }
        historyList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        ViewExtKt.observeListScroll(historyList);
        historyList.setOnItemClickListener(new ItemSelectListener(this, 0));

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.clear) {
            // At least one bookmark is needed to build the dialog; otherwise a long toast is shown
            // and nothing is cleared.
            if (bookmarks.size() > 0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(RevisedStandardHighlightMainActivity.this, R.style.rate_brand));
                TextView title = new TextView(getApplicationContext());
                title.setBackgroundColor(Color.parseColor("#505050"));
                title.setText(R.string.clear_this);
                title.setPadding(20, 20, 20, 20);
                title.setTextSize(18);
                title.setTextColor(Color.parseColor("#ffffff"));

                builder.setCustomTitle(title);
                // Back presses and outside taps do not dismiss the dialog, so the user must choose
                // Clear or Cancel.
                builder.setCancelable(false);
                builder.setMessage("Do you want to Clear history or Leave it? \nOnce cleared it cannot be undone!");
                BookmarkClearListener click = new BookmarkClearListener(RevisedStandardHighlightMainActivity.this);
                builder.setPositiveButton("Clear", click);

                CancelDialogListener cLis = new CancelDialogListener();
                builder.setNeutralButton("Cancel", cLis);

                Dialog dialog = builder.create();
                dialog.show();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // The width is half the screen width in pixels, truncated by the int cast: a 1080
                // px wide screen gives 540, and a 1081 px screen gives 540.5, which also becomes
                // 540.
                int width = (int) (displayMetrics.widthPixels * 0.50);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // The layout params are copied from the window after show() and only the width is
                // changed, so the window's other attributes keep their current values.
                layoutParams.copyFrom(dialog.getWindow().getAttributes());

                layoutParams.width = width;
                dialog.getWindow().setAttributes(layoutParams);
            } else {
                Toast.makeText(RevisedStandardHighlightMainActivity.this, "No History Added, Make A Calculation", Toast.LENGTH_LONG ).show();
            }
            // Returns true in both branches so the clear item is consumed; any other item goes to
            // the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu inflated from R.menu.history be shown.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }
}
