/*
 * Sets up a list screen and hands a ProgressLoadTask, built with this activity and the value 0, to
 * a single background thread. The list view, its scroll observer and the database helper are
 * created in onCreate before the task is submitted. onDestroy shuts the executor down.
 */
package com.smart.cross7.bible;

import android.os.Bundle;
import android.widget.ListView;

import app.bible.ui.BibleDatabaseHelper;
import app.bible.ui.BookProgressAdapter;
import bibledata.ProgressLoadTask;

import com.smart.cross7.R;

import androidx.appcompat.app.AppCompatActivity;

import util.ViewExtKt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GoodNewsProgress extends AppCompatActivity {

    // UI
    public ListView chapterListView;

    // Adapter
    public BookProgressAdapter listAdapter;

    // Background thread
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    // Data loader
    public BibleDatabaseHelper dataLoader;

    // Constants
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);

        chapterListView = findViewById(R.id.chapter_list_view);
        ViewExtKt.observeListScroll(chapterListView);

        dataLoader = new BibleDatabaseHelper(this);

        // Set custom title
        setTitle("Old Testament");

        // Run the loading task on the executor
        executor.submit(new ProgressLoadTask(GoodNewsProgress.this, DEFAULT_VALUE));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown lets an already submitted task finish but rejects any new submission. It does
        // not interrupt a task that is running.
        executor.shutdown();   // Stop executor when activity is destroyed
    }
}
