/*
 * Sets up the Bible progress screen. It finds the chapter list, hands it to a scroll observer and
 * creates a ProgressAdapter. It then submits a ListStepTask with this activity to a single-thread
 * executor that the activity owns and shuts down in onDestroy.
 */
package com.smart.cross7.bible_rsv.completed;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.ListStepTask;

import com.smart.cross7.R;

import util.ViewExtKt;

import progress.ProgressAdapter;
import highlight.Highlighter;

import base.HostActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RevisedStandardProgressActivity extends HostActivity {

    public ListView listView;
    public ProgressAdapter progressAdapter;
    /**
     * One worker per activity, so submitted tasks run one after another off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Highlighter progressHelper;

    public static final int INITIAL_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);

        listView = findViewById(R.id.chapter_list_view);
        // If the layout lacks the list, the screen closes with a toast, and the return keeps the
        // later steps from using a null list.
        if (listView == null) {
            Toast.makeText(this, "ListView not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ViewExtKt.observeListScroll(listView);

        progressAdapter = new ProgressAdapter(this);
        setTitle("Bible Progress");

        executor.submit(new ListStepTask(5, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown lets an already submitted task finish but refuses new ones.
        executor.shutdown();
    }
}
