/*
 * Bookmarked NJB verses are read from bookmarks_njb.db on every resume into a new list and a new
 * adapter, with this activity as the click callback. The menu's delete-all item opens a
 * DeleteBookmarksDialogFragment, whose adapter field wraps this activity in
 * BookmarksActivityCallback. The next onResume reflects any rows that the dialog removed.
 */
package com.smart.cross7.bible_njb;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.view.Bookmark;
import app.bible.view.BookmarkDbHelper;

import base.HostActivity;

import com.smart.cross7.R;

import java.util.ArrayList;

/** Lists the verses bookmarked in bookmarks_njb.db; the menu deletes them all. */
public class BookmarksActivity extends HostActivity implements BookmarkAdapter.BookmarkClickCallback {
    /**
     * Typed as the base helper; only the database it opens is used here.
     */
    public SQLiteOpenHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks_njb);
        setTitle("Bookmarks");
        databaseHelper = new BookmarkDbHelper(this);
    }

    /** Reloads the rows each time the list is shown, so a delete made meanwhile is seen. */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        // There is no ORDER BY, so rows come in whatever order SQLite returns them. The try block
        // closes the cursor.
        try (Cursor c = databaseHelper.getReadableDatabase().rawQuery("SELECT * FROM bookmarks", null)) {
            while (c.moveToNext()) {
                Bookmark b = new Bookmark();
                b.bookName = c.getString(c.getColumnIndexOrThrow("book_name"));
                b.chapterId = c.getInt(c.getColumnIndexOrThrow("chapter_id"));
                // A chained assignment: chapter and versePosition both get chapter_number.
                b.versePosition = b.chapter = c.getInt(c.getColumnIndexOrThrow("chapter_number"));
                b.verse = c.getInt(c.getColumnIndexOrThrow("verse_position"));
                // The zero-based verse index: verse 1 gives position 0.
                b.position = b.verse - 1;
                b.verseText = c.getString(c.getColumnIndexOrThrow("verse_text"));
                b.timestamp = c.getString(c.getColumnIndexOrThrow("time_stamp"));
                b.totalChapters = c.getInt(c.getColumnIndexOrThrow("total_chapters"));
                bookmarks.add(b);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.bookmarkRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BookmarkAdapter(this, bookmarks, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookmarks_njb, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.deleteAllBookmarks) {
            DeleteBookmarksDialogFragment fragment = new DeleteBookmarksDialogFragment();
            // The dialog reaches this activity only through the callback object.
            fragment.adapter = new BookmarksActivityCallback(this);
            fragment.show(getSupportFragmentManager(), "delete_bookmarks");
            // Returning true marks the item as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
