package com.smart.cross7.readings;

import app.listeners.ProgressAnswerClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.ConfirmDialogListener;

import com.smart.cross7.R;

import app.bible.support.UiUpdateTask;

import androidx.appcompat.app.AppCompatActivity;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

import java.util.ArrayList;
import java.util.Objects;

import app.readings.ui.ReadingDatabaseHelper;
import app.readings.ui.ReflectionItem;
import app.readings.ui.ReflectionUpdateClickListener;

/**
 * Lists, edits and deletes the reflections for one reading ID. It finishes early when the ID is
 * missing or setup fails.
 */
public class ReflectionActivity extends AppCompatActivity implements ReflectionAdapter.ReflectionListener {

    public static final int ZERO_PLACEHOLDER = 0;

    public EditText reflectionInput;
    public EditText gospelText;
    public RecyclerView recyclerView;

    public ReadingDatabaseHelper dbHelper;
    public ArrayList reflections;
    public ReflectionAdapter reflectionAdapter;

    public int readingId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reflection);
        Log.d("ReflectionActivity", "onCreate started");

        // Get the reading ID from the intent extras
        readingId = getIntent().getIntExtra("EXTRA_READING_ID", -1);
        Log.d("ReflectionActivity", "Received reading ID: " + readingId);

        if (readingId == -1) {
            Log.e("ReflectionActivity", "No reading ID received from intent extras.");
            Toast.makeText(this, "Error: Reading ID not provided.", Toast.LENGTH_LONG).show();
            finish(); // Exit if no ID
            // finish() does not end onCreate, so return is needed to skip the rest of the setup.
            return; // Stop execution in onCreate if no ID
        }


        // Initialize database helper
        try {
            // dbHelper is kept so onDestroy can close it. It stays null if construction throws.
            dbHelper = new ReadingDatabaseHelper(this);
            Log.d("ReflectionActivity", "DatabaseHelper initialized");
        } catch (Exception e) {
            Log.e("ReflectionActivity", "Failed to initialize database helper", e);
            Toast.makeText(this, "Database error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }


        // Initialize views with corresponding IDs from the layout
        try {
            recyclerView = findViewById(R.id.recycler_view_reflections);
            reflectionInput = findViewById(R.id.edit_reflection);
            gospelText = findViewById(R.id.edit_gospel_text);
            Button saveReflectionButton = findViewById(R.id.button_save_reflection);

            // Fail early if any view is missing from the layout
            Objects.requireNonNull(recyclerView, "RecyclerView not found");
            Objects.requireNonNull(reflectionInput, "Reflection input EditText not found");
            Objects.requireNonNull(gospelText, "Gospel text EditText not found");
            Objects.requireNonNull(saveReflectionButton, "Save Reflection button not found");

            Log.d("ReflectionActivity", "Views initialized successfully");


            // Initialize the reflections list and the adapter
            reflections = new ArrayList<>();
            reflectionAdapter = new ReflectionAdapter(this, reflections, this); // Pass 'this' as the listener
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(reflectionAdapter);
            Log.d("ReflectionActivity", "RecyclerView and adapter set up");


            // A null result shows placeholder text instead of leaving the field empty.
            String fetchedGospelText = ReadingDatabaseHelper.getGospelText(readingId);
            if (fetchedGospelText != null) {
                gospelText.setText(fetchedGospelText);
                Log.d("ReflectionActivity", "Loaded gospel text for reading ID: " + readingId);
            } else {
                // Set default text if gospel text is not found
                gospelText.setText("Gospel text not available.");
                Log.w("ReflectionActivity", "Gospel text not found for reading ID: " + readingId);
            }

            // Set an OnClickListener for the save reflection button
            saveReflectionButton.setOnClickListener(new ProgressAnswerClickListener(6, this));
        } catch (Exception e) {
            Log.e("ReflectionActivity", "Error initializing views or setup", e);
            Toast.makeText(this, "UI setup error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish(); // Exit if setup fails
            return;
        }


        // Action bar setup
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Reflections");
            // Each styling call has its own try, so one failure is logged without skipping the
            // next call or the rest of onCreate.
            try {
                getSupportActionBar().setHomeAsUpIndicator(null);
            } catch (Exception e) {
                Log.e("ReflectionActivity", "Error setting home as up indicator icon", e);
            }
            try {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
            } catch (Exception e) {
                Log.e("ReflectionActivity", "Error setting Action Bar background color", e);
            }
        } else {
            Log.w("ReflectionActivity", "ActionBar is null, cannot set properties.");
        }


        // This must run after the list and adapter exist, because it clears and refills
        // reflections.
        loadReflections(); // This will load the reflections and display them
        Log.d("ReflectionActivity", "onCreate finished");

        ScrollView scrollView = findViewById(R.id.reflectionScrollView);
        new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scrollView));
    }



    public void loadReflections() {
        Log.d("ReflectionActivity", "loadReflections called for reading ID: " + readingId);
        try {
            // Clearing first makes a reload replace the rows rather than append. If the query
            // throws, the list stays empty and a toast is shown.
            reflections.clear();
            ArrayList loadedReflections = ReadingDatabaseHelper.getReflections(readingId);
            reflections.addAll(loadedReflections);
            Log.d("ReflectionActivity", "Loaded " + loadedReflections.size() + " reflections.");

            // runOnUiThread runs the refresh immediately on the main thread, or posts it there
            // when called from another thread.
            runOnUiThread(new UiUpdateTask(this, 1));


        } catch (Exception e) {
            Log.e("ReflectionActivity", "Error loading reflections from database", e);
            // Show a user-friendly error message
            Toast.makeText(this, "Error loading reflections: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ReflectionActivity", "onDestroy called, closing database.");
        // Close the database helper when the activity is destroyed
        if (dbHelper != null) {
            // dbHelper is null when construction failed or onCreate returned before creating it.
            dbHelper.closeDatabase();
        }
    }

    @Override
    public void onUpdateReflection(int id) {
        Log.d("ReflectionActivity", "updateReflection called for ID: " + id);
        ReflectionItem itemToUpdate;
        try {
            itemToUpdate = ReadingDatabaseHelper.getReflectionById(id);
            if (itemToUpdate == null) {
                Log.w("ReflectionActivity", "No reflection found with ID: " + id + " for update.");
                Toast.makeText(this, "Reflection not found.", Toast.LENGTH_SHORT).show();
                return; // Exit if reflection not found
            }
            Log.d("ReflectionActivity", "Retrieved reflection data for ID: " + id);

        } catch (Exception e) {
            Log.e("ReflectionActivity", "Error retrieving reflection data for update ID: " + id, e);
            Toast.makeText(this, "Error retrieving reflection data.", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d("ReflectionActivity", "showUpdateReflectionDialog called for ID: " + itemToUpdate.id);


        // Create a dialog builder with the custom dialog style
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alertDialog);

        // Set the title for the dialog
        builder.setTitle("Edit Reflection");


        // Create an EditText view for the dialog
        EditText dialogEditText = new EditText(this);

        // The dialog starts with the stored text, so saving unchanged keeps the same content.
        dialogEditText.setText(itemToUpdate.text);
        dialogEditText.setHint("Enter updated reflection text");
        dialogEditText.setMinLines(3);

        dialogEditText.setTextColor(Color.WHITE);
        // Apply the Merryweather font to the EditText
        try {
            // Font loading is optional. On null or an exception the dialog still opens with the
            // default typeface.
            Typeface merryweatherTypeface = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.merryweather);
            if (merryweatherTypeface != null) {
                dialogEditText.setTypeface(merryweatherTypeface);
                Log.d("ReflectionActivity", "Merryweather typeface applied to dialog EditText.");
            } else {
                Log.w("ReflectionActivity", "Merryweather font resource not found or could not be loaded.");
            }
        } catch (Exception e) {
            Log.e("ReflectionActivity", "Error loading or applying Merryweather typeface", e);
        }


        // Multiline, scrollable input
        dialogEditText.setMaxLines(10); // Set a max number of lines to allow scrolling
        dialogEditText.setSingleLine(false); // Explicitly set to false
        // Keeps the Enter key inserting new lines instead of triggering an editor action.
        dialogEditText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION); // Allow Enter key for new lines


        int padding = getResources().getDimensionPixelSize(R.dimen.dialog_padding); // Use a defined dimension
        dialogEditText.setPadding(padding, padding, padding, padding);


        // Set the EditText view as the dialog's content view
        builder.setView(dialogEditText);


        // Add a "Save" button that writes the edited text back
        ReflectionUpdateClickListener updateClickListener = new ReflectionUpdateClickListener(
                this,           // Activity
                dialogEditText, // The EditText in the dialog
                itemToUpdate    // The ReflectionItem being updated
        );

        // The listener receives the EditText and the item, so it can read the edited text when
        // Save is clicked.
        builder.setPositiveButton("Save", updateClickListener);


        // Add a "Cancel" button to the dialog
        ConfirmDialogListener cancelListener = new ConfirmDialogListener(1, itemToUpdate);
        builder.setNegativeButton("Cancel", cancelListener);


        // A failure to show is reported with a toast rather than propagated.
        try {
            // Create the dialog and show it
            builder.create().show();
            Log.d("ReflectionActivity", "Update dialog shown for ID: " + itemToUpdate.id);
        } catch (Exception e) {
            Log.e("ReflectionActivity", "Error showing update reflection dialog for ID: " + itemToUpdate.id, e);
            Toast.makeText(this, "Error showing edit dialog.", Toast.LENGTH_SHORT).show();
        }




    }

    @Override
    public void onDeleteReflection(int id) {
        Log.d("ReflectionActivity", "deleteReflection called for ID: " + id);
        try {
            // The reload runs only if the delete returns without throwing. A failed delete skips
            // both the reload and the success toast.
            ReadingDatabaseHelper.deleteReflection(id);
            Log.d("ReflectionActivity", "Reflection deleted from database: " + id);

            // Refresh the list of reflections and update the UI
            loadReflections(); // This will also update the UI

            // Show a success message
            Toast.makeText(this, "Reflection deleted", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("ReflectionActivity", "Error deleting reflection ID: " + id, e);
            // Show a user-friendly error message
            Toast.makeText(this, "Error deleting reflection: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_readings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection based on the IDs in the menu resource file
        int id = item.getItemId();

        // The Up button behaves the same as back.
        if (id == android.R.id.home) { // Standard ID for the Up button
            onBackPressed(); // Handle Up button press
            return true;
        } else if (id == R.id.action_sunday_readings) {
            // This activity is not finished, so it stays on the back stack beneath the new screen.
            Intent mainIntent = new Intent(this, SundayReadingsActivity.class);
            startActivity(mainIntent);
            return true;
        } else if (id == R.id.favorite) {
            Intent favoritesIntent = new Intent(this, FavoritesActivity.class);
            startActivity(favoritesIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
