package com.smart.cross7.bible_njb;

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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.bible.view.BibleBookInfo;
import app.bible.view.CancelClickListener;
import app.bible.view.ClearHistoryListener;
import app.bible.view.DatabaseHelper;
import app.bible.view.HighlightAdapter;
import app.bible.view.HighlightItemClickListener;

import com.smart.cross7.R;

import util.ViewExtKt;
import base.HostActivity;

import java.util.ArrayList;

/**
 * Lists the rows of the texts table that carry a bookmark. If there are none, it returns a message
 * to the caller and closes itself.
 */
public class HighligthMainActivity extends HostActivity {

    public static final int DEFAULT_VALUE  = 0;
    public ListView historyList ;
    public ArrayList<BibleBookInfo> bookmarks;
    public DatabaseHelper databaseHelper;
    public HighlightAdapter historyAdapter;

    // Loads the bookmarked entries from the database and shows them in the list
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highligth_main);

        bookmarks = new ArrayList<>();
        databaseHelper = new DatabaseHelper(this);


        ArrayList<BibleBookInfo> bookmarkList = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = databaseHelper.getReadableDatabase();
            if (db == null) {
                Log.e("DatabaseHelperClass", "Failed to get readable database.");
            } else {
                // Only rows whose bookmark column is not null are read. Columns are read by
                // position (0, 1, 6, 7, 9, 14 to 17), so they must keep this order in the table.
                String query = "SELECT * FROM texts WHERE bookmark IS NOT NULL";
                cursor = db.rawQuery(query, null);

                // Проверяем что курсор не пустой
                if (cursor != null && cursor.moveToFirst()) {

                    // This is a do/while because moveToFirst already sits on the first row; a
                    // plain while on moveToNext would skip it.
                    do {
                        BibleBookInfo bible = new BibleBookInfo();
                        // Extract data from cursor safely
                        try {
                            // Try to extract data from cursor
                            bible.symbol = cursor.getString(6);
                            bible.reference = cursor.getString(7);
                            bible.audioPath = cursor.getString(9);
                            bible.subtitle = cursor.getString(14);
                            bible.colorIndex = cursor.getInt(15);
                            bible.imagePath = cursor.getString(16);
                            bible.endChapter = cursor.getInt(0);
                            bible.endVerse = 2;
                            bible.title = cursor.getString(17);
                            bible.startVerse = cursor.getInt(1);
                            // The row is added only after every getter succeeded. A row that
                            // throws IllegalArgumentException is dropped whole, never added
                            // half-filled.
                            bookmarkList.add(bible);
                        } catch (IllegalArgumentException e) {
                            // Log the error and continue with the next row
                            Log.e("DatabaseHelperClass", "Error accessing column. Check column names and data types: " + e.getMessage(), e);
                        }
                    } while (cursor.moveToNext());
                } else {
                    Log.d("DatabaseHelperClass", "No bookmarks found or cursor is null.");
                }
            }
        } catch (SQLiteException e) {
            Log.e("DatabaseHelperClass", "SQL Exception during query execution: " + e.getMessage(), e);
        } catch (Exception e) {
            Log.e("DatabaseHelperClass", "An unexpected error occurred: " + e.getMessage(), e);
        } finally {
            // The cursor is closed before its database, and each close has its own try. A failing
            // cursor close still lets the database close.
            if (cursor != null) {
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

        // On any error this still holds the rows read so far, possibly none, so bookmarks is never
        // null. The rows are copied into BibleBookInfo objects, so the list stays usable after the
        // cursor and database are closed.
        bookmarks = bookmarkList;

        historyList = findViewById(R.id.historyRecycle);
        setTitle("Highlight Chapters");
        historyAdapter = new HighlightAdapter (this, bookmarks);

        TextView textView = findViewById(R.id.favorite);
        // With no bookmarks, RESULT_OK and the "keyName" extra go back to the caller and the
        // activity finishes. The lines after this block still run once on this instance.
        if (bookmarks.isEmpty ()) {
            textView.setText(R.string. history);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide( );
            }
            Intent data = new Intent( );
            data.putExtra("keyName", "No Bookmark Chapter Added, Try And Now");
            setResult(RESULT_OK, data);
            finish( );
        } else{
            textView.setText(null);
        }

        historyList.setAdapter(historyAdapter);

        // Notify the adapter that the data set has changed
        historyAdapter.notifyDataSetChanged();
        ViewExtKt.observeListScroll(historyList);
        historyList.setOnItemClickListener(new HighlightItemClickListener (this));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id. clear) {
            // The confirm dialog appears only when there is something to clear; otherwise only a
            // toast is shown.
            if (this.bookmarks.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(HighligthMainActivity.this, R.style.rate_brand));
                TextView title = new TextView(getApplicationContext());
                title.setBackgroundColor(Color.parseColor("#505050"));
                title.setText(R.string.clear_this);
                title.setPadding(20, 20, 20, 20);
                title.setTextSize(18);
                title.setTextColor(Color.parseColor("#ffffff"));
                builder.setCustomTitle(title);
                builder.setCancelable(false);
                builder.setMessage("Do you want to Clear history or Leave it? \nOnce cleared it cannot be undone!");
                builder.setPositiveButton("Clear", new ClearHistoryListener (this));
                CancelClickListener cancelListener = new CancelClickListener();
                builder.setNeutralButton("Cancel", cancelListener);
                final Dialog dialog = builder.create();
                dialog.show( );

                // Установка ширины диалогового окна
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Width is set after show(). The current window attributes are copied so only the
                // width changes, to half the screen: 1080 px wide gives 540.
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = (int)(displayMetrics.widthPixels * 0.5F);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams( );
                layoutParams.copyFrom(dialog.getWindow().getAttributes( ));
                layoutParams.width = width;
                dialog.getWindow().setAttributes(layoutParams);
            } else {
                Toast.makeText(this, "No History Added, Make A Calculation", Toast.LENGTH_LONG).show( );
            }
            // The clear item is always consumed here, whether or not there were bookmarks.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.history, menu);
        return true;
    }

}
