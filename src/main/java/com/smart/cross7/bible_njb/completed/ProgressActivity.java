/*
 * Shows per-book progress in a ListView. A single-thread executor computes the percentages off the
 * UI thread, then posts an ActivityUiTask in mode 1, carrying the result, to the UI thread.
 */
package com.smart.cross7.bible_njb.completed;

import android.os.Bundle;
import android.widget.ListView;

import app.bible.view.ActivityUiTask;

import base.HostActivity;

import bookmarks.BookmarkManager;

import com.smart.cross7.R;

import progress.ProgressAdapter;

import util.ViewExtKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Per-book NJB reading progress, read from the BookmarkManager completion store. */
public class ProgressActivity extends HostActivity {
    public ListView listView;
    public ProgressAdapter progressAdapter;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        listView = findViewById(R.id.chapter_list_view);
        ViewExtKt.observeListScroll(listView);
        setTitle("Bible Progress");
        // bookProgress runs on the executor thread because the argument is built inside the
        // lambda. A first open of the database, which seeds all the chapter rows, also happens
        // there.
        executor.execute(() -> runOnUiThread(new ActivityUiTask(this, new BookmarkManager(this).bookProgress(), 1)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the executor from taking new work; a load already running still finishes.
        executor.shutdown();
    }
}
