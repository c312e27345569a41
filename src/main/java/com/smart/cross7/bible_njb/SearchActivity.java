package com.smart.cross7.bible_njb;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bible.view.DatabaseHelper;
import app.bible.view.SearchItemClickListener;
import app.bible.view.SearchResultAdapter;
import app.bible.view.SearchTask;
import app.bible.view.BibleBookInfo;

import com.smart.cross7.R;

import util.ViewExtKt;
import base.HostActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Searches as the user types. Each non-empty edit clears the list and queues a SearchTask for the
 * trimmed text.
 */
public class SearchActivity extends HostActivity {
    /**
     * Becomes false only in onDestroy.
     */
    public boolean active = true;
    public static final int INITIAL_VALUE = 0;
    public EditText searchInput;
    public ListView resultsList;
    public SearchResultAdapter resultsAdapter;

    public ArrayList<BibleBookInfo> results;

    public DatabaseHelper databaseHelper;
    public ExecutorService executor;
    public  ProgressBar loadingIndicator;
    public TextView totalView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_njb);

        // Initialize Database Helper
        databaseHelper = new DatabaseHelper(this);

        // Initialize Executor
        executor = Executors.newSingleThreadExecutor();

        // Initialize views
        searchInput = findViewById(R.id.searchEditText);
        resultsList = findViewById(R.id.searchResultsListView);
        ViewExtKt.observeListScroll(resultsList);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        setTitle("Search The Bible");

        results = new ArrayList<>();
        resultsAdapter = new SearchResultAdapter(this, results);

        totalView = findViewById(R.id.titleTotal);

        resultsList.setAdapter(resultsAdapter);

        // Set text change listener on the search input
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces count as empty, which resets the list and
                // the total without a search.
                String query = s.toString().trim();
                if (query.isEmpty()) {
                    results.clear();
                    resultsAdapter.notifyDataSetChanged();
                    totalView.setText("Total Results: 0");
                } else {
                    // Old results are removed and the view refreshed before the task is queued, so
                    // stale matches never stay beside the new query.
                    SearchActivity.this.results.clear();
                    resultsAdapter.notifyDataSetChanged();
                    loadingIndicator.setVisibility(View.VISIBLE);



                    // Update the adapter with the new query
                    resultsAdapter.query = query; // Update query immediately
                    resultsAdapter.notifyDataSetChanged(); // Notify the adapter to refresh the view
                    // Fetch results on a background thread
                    executor.execute(new SearchTask(SearchActivity.this, query));
                }
            }
        });

        // Set OnItemClickListener on the results list
        resultsList.setOnItemClickListener(new SearchItemClickListener (this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        active = false;
        if (executor != null) {
            // shutdown() accepts no new searches, but a running or queued task may still finish
            // after the activity is destroyed.
            executor.shutdown();
        }
    }
}
