/*
 * Shows the Sunday readings from ReadingDatabaseHelper in a RecyclerView, with a fallback text
 * view when the list is empty or loading fails. onCreate runs in order: it sets up the action bar,
 * opens the database helper and builds the list UI with an empty adapter. It then loads the
 * readings into the adapter and posts a scroll to the reading named by the
 * "extra_scroll_reading_id" extra, or to the first one. Finally it offers a dialog for jumping to
 * this week's Sunday reading. The helper created in onCreate is closed in onDestroy.
 */
package com.smart.cross7.readings;

import android.database.SQLException;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.DateUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListStepTask;
import androidx.appcompat.widget.UiStepTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.readings.ui.Reading;
import app.readings.ui.ReadingDatabaseHelper;
import app.readings.ui.ReadingsAdapter;
import app.readings.ui.ScrollToReadingRunnable;
import app.readings.ui.SundayReadingClickListener;

import com.smart.cross7.R;

import util.ViewExtKt;
import base.HostActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class SundayReadingsActivity extends HostActivity {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ReadingsAdapter readingAdapter;
    public ReadingDatabaseHelper databaseHelper;
    public static final int DEFAULT_READING_ID = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunday_readings);

        // Set up the ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Sunday Readings");

            try {
                // Passing null tells the action bar to use the theme's default up indicator.
                getSupportActionBar().setHomeAsUpIndicator(null);
            } catch (Exception e) {
                Log.e("SundayReadingsActivity", "Error setting home as up indicator icon", e);
            }

            try {
                // The action bar is styled separately from the layout, and each styling step is
                // caught on its own so one failure does not stop the rest.
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
            } catch (Exception e) {
                Log.e("SundayReadingsActivity", "Error setting Action Bar background color", e);
            }
        } else {
            Log.w("SundayReadingsActivity", "ActionBar is null, cannot set properties.");
        }

        // Initialize DatabaseHelper
        try {
            databaseHelper = new ReadingDatabaseHelper(this);
        } catch (Exception e) {
            Log.e("SundayReadingsActivity", "Failed to initialize database helper", e);
            Toast.makeText(this, "Failed to initialize database: " + e.getMessage(), Toast.LENGTH_LONG).show();
            // finish() only schedules the activity to close; onCreate keeps running, so the null
            // check below and the loading branch must still handle a missing helper.
            finish(); // Critical failure, finish activity
        }

        if (databaseHelper == null) {
            Log.e("SundayReadingsActivity", "DatabaseHelper is null after initialization attempt.");
            // Show error and finish if not already finishing
            if (!isFinishing()) {
                Toast.makeText(this, "Database not available.", Toast.LENGTH_LONG).show();
                finish();
            }
        }

        // Initialize RecyclerView and Adapter
        try {
            recyclerView = findViewById(R.id.sunday_readings_recycler_view); // Ensure this ID exists in your XML
            emptyView = findViewById(R.id.empty_view); // Ensure this ID exists in your XML

            // Ensure views are not null before proceeding
            Objects.requireNonNull(recyclerView, "RecyclerView not found in layout");
            // The layout ids are checked up front, so a missing view is reported here by the catch
            // below rather than as a crash later.
            Objects.requireNonNull(emptyView, "Empty view TextView not found in layout");


            // The adapter starts empty so the list is attached before any data exists. The loading
            // step below fills it through replaceReadings.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

            // Initialize the adapter with an empty list; readings are set below
            readingAdapter = new ReadingsAdapter(this, new ArrayList<>());
            recyclerView.setAdapter(readingAdapter);

            // Apply OverscrollDecoratorHelper safely
            if (recyclerView != null) { // Check recyclerView itself
                // The recyclerView null check is always true here because requireNonNull above
                // would already have thrown.
                ViewExtKt.observeRecyclerScroll(recyclerView);
            } else {
                Log.w("SundayReadingsActivity", "RecyclerView is null, cannot apply OverscrollDecoratorHelper.");
            }

        } catch (Exception e) {
            Log.e("SundayReadingsActivity", "Error initializing views", e);
            Toast.makeText(this, "Error setting up UI: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // --- Data loading and UI update ---
        int targetReadingId = getIntent().getIntExtra("extra_scroll_reading_id", -1); // Use default value -1 to indicate no ID passed

        // Check if databaseHelper is still valid before using (initialization may have failed above)
        if (databaseHelper == null) {
            Log.e("SundayReadingsActivity", "DatabaseHelper is null, cannot load Sunday readings.");
            // A null helper makes the screen show only the empty view with an error message.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Database not available.");
        } else {
            // Load readings synchronously
            try {
                // getSundayReadings is called on the class, not on the helper instance, and it
                // runs on the main thread.
                ArrayList<Reading> loadedReadings = ReadingDatabaseHelper.getSundayReadings();

                // Update the adapter with the loaded data
                readingAdapter.replaceReadings(loadedReadings);

                // The list is shown only when at least one reading loaded. An empty result shows
                // the no_sunday_readings string instead.
                if (!loadedReadings.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    Log.d("SundayReadingsActivity", "Successfully loaded " + loadedReadings.size() + " Sunday readings.");

                    // Scroll after the data is loaded and UI is updated
                    if (targetReadingId != -1) {
                        // The intent's default of -1 means no target was given, and
                        // findPositionById also uses -1 for an id not in the list. A target of 42
                        // that is missing therefore logs a warning and takes the fallback task.
                        int position = readingAdapter.findPositionById(targetReadingId);
                        if (position != -1) {
                            // Wait for the layout to be ready, then scroll
                            recyclerView.post(new ScrollToReadingRunnable(this, position, targetReadingId));
                        } else {
                            Log.w("SundayReadingsActivity", "Could not find reading with ID: " + targetReadingId + " in the loaded list.");
                            // An unknown target id still posts a scroll task, so the list is moved
                            // somewhere instead of being left untouched.
                            recyclerView.post(new ListStepTask(6, this));
                        }
                    } else {
                        recyclerView.post(new UiStepTask(5, this)); // Scroll to first item if no specific ID
                        Log.d("SundayReadingsActivity", "No target reading ID provided, posted scroll to the first reading.");
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(R.string.no_sunday_readings);
                    Log.d("SundayReadingsActivity", "No Sunday readings found in the database.");
                }
            } catch (SQLException e) { // Catch more specific database exceptions
                // Database errors and any other failure both hide the list and show the
                // error_loading_readings text. Only the generic case includes the exception
                // message.
                Log.e("SundayReadingsActivity", "Database error while loading Sunday readings", e);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(getResources().getString(R.string.error_loading_readings) + ": Database error.");
                Toast.makeText(this, "Database error loading Sunday readings.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) { // Generic fallback
                Log.e("SundayReadingsActivity", "An unexpected error occurred while loading Sunday readings", e);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(getResources().getString(R.string.error_loading_readings) + ": " + e.getMessage());
                Toast.makeText(this, "An unexpected error occurred.", Toast.LENGTH_SHORT).show();
            }
        }
        // --- End of data loading and UI update ---

        Log.d("SundayReadingsActivity", "promptUserForSundayReading called");
        try {
            // The result is expected as two strings: the Sunday's date for display and that
            // Sunday's reading id as text. Anything else only logs a warning and skips the prompt.
            String[] sundayInfo = DateUtils.thisWeeksSunday();

            if (sundayInfo != null && sundayInfo.length == 2) {
                String sundayDate = sundayInfo[0];
                String reflectionIdString = sundayInfo[1];

                int readingIdToLoad;
                try {
                    // The id must parse as an int before the dialog is built. A bad value shows a
                    // toast and ends onCreate here, which is safe because this is its last step.
                    readingIdToLoad = Integer.parseInt(reflectionIdString);
                } catch (NumberFormatException e) {
                    Log.e("SundayReadingsActivity", "Invalid reading ID format: " + reflectionIdString, e);
                    Toast.makeText(this, "Error with reading ID.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Create the custom dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.rate_brand);
                builder.setTitle("This Week's Sunday");

                // The dialog shows today's date as MM/dd/yyyy in the device locale next to the
                // Sunday date supplied by DateUtils.
                String message = "Today is " + new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date()) +
                        ". Would you like to go to the reading for Sunday, " + sundayDate + "?";
                builder.setMessage(message);

                // The chosen reading id is bound into the positive button's listener when the
                // dialog is built.
                builder.setPositiveButton("Yes, Go", new SundayReadingClickListener(this, readingIdToLoad));

                // A null listener on the negative button just dismisses the dialog.
                builder.setNegativeButton("No, Stay Here", null);

                builder.setIcon(android.R.drawable.ic_dialog_info);

                AlertDialog dialog = builder.create();
                dialog.show();

            } else {
                Log.w("SundayReadingsActivity", "Could not get Sunday info from DateUtils.");
            }
        } catch (Exception e) {
            Log.e("SundayReadingsActivity", "Error prompting user for Sunday reading", e);
            Toast.makeText(this, "Error displaying Sunday prompt.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        if (databaseHelper != null) {
            // The helper may be null if its creation failed in onCreate, so it is closed only when
            // present, and before the superclass teardown.
            databaseHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow is handled as a back press, so it follows the same path as the
        // system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
