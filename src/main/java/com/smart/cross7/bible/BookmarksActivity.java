/*
 * Loads bookmark rows from bookmarks_gnb.db in onResume, newest first, into a reused list, and
 * rebuilds the adapter each time; this activity is also the adapter's click listener. The
 * delete-all button opens a confirmation dialog, whose adapter field wraps this activity in a
 * BookmarksActivityListener.
 */
package com.smart.cross7.bible;

import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.BookmarkItem;
import app.bible.ui.BookmarksDatabaseHelper;

import base.HostActivity;

import com.smart.cross7.R;

import java.util.ArrayList;

/** The GNB bookmarks of bookmarks_gnb.db; a row opens its verse, and "Delete all" asks first. */
public class BookmarksActivity extends HostActivity implements BookmarkAdapter.OnBookmarkClickListener {
    /**
     * Created in onCreate, before onResume first reads it.
     */
    public BookmarksDatabaseHelper dbHelper;
    /**
     * Cleared at the start of every resume, so it holds only the rows of the latest load.
     */
    public ArrayList<BookmarkItem> bookmarks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks_gnb);
        setTitle("GNB Bookmarks");
        dbHelper = new BookmarksDatabaseHelper(this);
        findViewById(R.id.deleteAllButton).setOnClickListener(v -> {
            ConfirmDeleteDialog dialog = new ConfirmDeleteDialog();
            dialog.adapter = new BookmarksActivityListener(this);
            dialog.show(getSupportFragmentManager(), "confirm_delete");
        });
    }

    /** Reloads the rows each time the list is shown, so a delete made meanwhile is seen. */
    @Override
    public void onResume() {
        super.onResume();
        bookmarks.clear();
        // id DESC puts the most recently inserted bookmark at the top.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM bookmarks ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            BookmarkItem item = new BookmarkItem();
            // getColumnIndexOrThrow throws if a named column is missing from the result.
            item.bookName = cursor.getString(cursor.getColumnIndexOrThrow("book_name"));
            item.chapterId = cursor.getInt(cursor.getColumnIndexOrThrow("chapter_id"));
            item.chapterNumber = cursor.getInt(cursor.getColumnIndexOrThrow("chapter_number"));
            item.verseNumber = cursor.getInt(cursor.getColumnIndexOrThrow("verse_position"));
            item.verseText = cursor.getString(cursor.getColumnIndexOrThrow("verse_text"));
            item.timestamp = cursor.getString(cursor.getColumnIndexOrThrow("time_stamp"));
            item.totalChapters = cursor.getInt(cursor.getColumnIndexOrThrow("total_chapters"));
            // versePosition gets the chapter number, and position is the zero-based verse index:
            // verse 5 gives position 4.
            item.versePosition = item.chapterNumber;
            item.position = item.verseNumber - 1;
            bookmarks.add(item);
        }
        cursor.close();
        RecyclerView recyclerView = findViewById(R.id.bookmarksRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fresh adapter on each resume shows the reloaded list.
        recyclerView.setAdapter(new BookmarkAdapter(this, bookmarks, this));
    }
}
