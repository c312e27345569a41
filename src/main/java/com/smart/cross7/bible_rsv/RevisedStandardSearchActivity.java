/*
 * Runs verse searches as the user types. Each change that leaves non-empty trimmed text clears the
 * current results, shows the progress bar, passes the query to the adapter and queues a SearchTask
 * on one background thread. An empty field instead clears the list and shows a total of zero. The
 * task and the click listener both receive this activity, whose public fields hold the results
 * list, adapter and views. onDestroy clears the active flag and shuts the executor down.
 */
package com.smart.cross7.bible_rsv;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.cross7.R;

import base.HostActivity;
import app.bible.support.BibleDatabaseHelper;
import app.bible.support.SearchResultClickListener;
import app.bible.support.VerseRecord;
import app.bible.support.VerseSearchAdapter;
import tasks.SearchTask;
import util.ViewExtKt;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RevisedStandardSearchActivity extends HostActivity {

    public EditText searchInput;
    public TextView totalResultsView;
    public ListView resultsList;
    public ArrayList<VerseRecord> results;
    public VerseSearchAdapter resultsAdapter;
    public ExecutorService executor; // For background searches
    public ProgressBar loadingIndicator;
    /**
     * True from creation until onDestroy sets it to false; it is public, so code holding this
     * activity can read it.
     */
    public boolean active = true;
    public BibleDatabaseHelper dbHelper;
    public static final int DEFAULT_FLAG = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        dbHelper = new BibleDatabaseHelper(this);
        // A single thread runs searches one at a time in submission order, so a later query never
        // starts before an earlier one.
        executor = Executors.newSingleThreadExecutor();
        searchInput = findViewById(R.id.searchEditText);
        resultsList = (ListView) findViewById(R.id.searchResultsListView);
        ViewExtKt.observeListScroll(resultsList);
        loadingIndicator = findViewById(R.id.loadingIndicator); // Find the ProgressBar
        setTitle("Search The Bible");

        results = new ArrayList<>();
        resultsAdapter = new VerseSearchAdapter(this,results);
        totalResultsView = (TextView) findViewById(R.id.titleTotal);
        resultsList.setAdapter(resultsAdapter);

        searchInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that whitespace-only input counts as empty.
                String originalText = s.toString().trim();

                if (originalText.isEmpty()) {
                    // If search field is empty, clear results and reset total
                    results.clear();
                    resultsAdapter.notifyDataSetChanged();
                    totalResultsView.setText("Total Results: 0");
                } else {
                    // Old results are cleared and the list is refreshed before the task is queued,
                    // so rows from the previous query are not shown beside the new one.
                    results.clear();
                    resultsAdapter.notifyDataSetChanged();
                    loadingIndicator.setVisibility(View.VISIBLE);

                    resultsAdapter.searchQuery = originalText;
                    resultsAdapter.notifyDataSetChanged(); // Refresh the list view

                    // Every change that leaves non-empty text queues a new task, and tasks already
                    // queued are not cancelled.
                    executor.execute(new SearchTask(RevisedStandardSearchActivity.this, originalText));
                }
            }
        });
         resultsList.setOnItemClickListener(new SearchResultClickListener(RevisedStandardSearchActivity.this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        active = false;
        // Shut down the executor
        if (executor != null) {
            // shutdown() stops new tasks from being accepted but lets tasks already queued run.
            executor.shutdown();
        }
    }

}
