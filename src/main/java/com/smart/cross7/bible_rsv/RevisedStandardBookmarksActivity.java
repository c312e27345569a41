/*
 * Reads the RSV bookmarks once in onCreate, newest first, into BookmarkItem objects, and shows
 * them with this activity as the click listener. Nothing reloads on resume, so the list shows the
 * database as it was when the screen was created. The delete-all button opens a confirmation
 * dialog whose listener wraps this activity.
 */
package com.smart.cross7.bible_rsv;

import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import java.util.ArrayList;

import app.bible.support.BookmarkItem;
import app.bible.support.BookmarksDbHelper;
import base.HostActivity;

/** The verses bookmarked from the RSV reader (bookmarks_rsv.db); a row opens its verse. */
public class RevisedStandardBookmarksActivity extends HostActivity implements BookmarkAdapter.OnBookmarkClickListener {
    public BookmarksDbHelper dbHelper;
    public ArrayList<BookmarkItem> bookmarks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks_rsv);
        setTitle("Bookmarks");
        dbHelper = new BookmarksDbHelper(this);
        // Columns are read by index in this SELECT order, so reordering the list shifts every
        // getter below.
        try (Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT book_name, chapter_id, verse_position, verse_text, chapter_number, time_stamp, total_chapters FROM bookmarks ORDER BY id DESC", null)) {
            while (c.moveToNext()) {
                BookmarkItem item = new BookmarkItem();
                item.bookName = c.getString(0);
                item.chapterId = c.getInt(1);
                // Index 2 is verse_position and fills both versePosition and chapter; index 4,
                // chapter_number, fills verseNumber.
                item.versePosition = item.chapter = c.getInt(2);
                item.verseText = c.getString(3);
                item.verseNumber = c.getInt(4);
                // One less than verseNumber: 3 gives 2.
                item.position = item.verseNumber - 1;
                item.dateBookmarked = c.getString(5);
                item.totalChapters = c.getInt(6);
                bookmarks.add(item);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.bookmarkRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BookmarkAdapter(this, bookmarks, this));
        findViewById(R.id.deleteAllButton).setOnClickListener(v -> {
            ConfirmDeleteDialogFragment dialog = new ConfirmDeleteDialogFragment();
            // The dialog reaches the activity only through ConfirmDeleteListener.
            dialog.listener = new ConfirmDeleteListener(this);
            dialog.show(getSupportFragmentManager(), "confirm_delete");
        });
    }
}
