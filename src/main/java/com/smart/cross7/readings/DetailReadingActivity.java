/*
 * Shows one day's reading, taken from ReadingDatabaseHelper by the "reading_id" intent extra, and
 * lets the user mark it as a favorite. onCreate opens the database, binds the views and loads the
 * reading through loadReading and displayReading. It then checks the favorites table to set the
 * toggle before attaching its listener. displayReading fills each titled section through
 * setSectionText, hiding sections that have no text, and enables the previous and next buttons
 * from readingId. The database opened in onCreate is closed in onDestroy.
 */
package com.smart.cross7.readings;

import app.listeners.ActionClickListener;
import app.listeners.ScreenClickListener;
import ui.click.ClickHandler;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.smart.cross7.R;

import androidx.appcompat.app.AppCompatActivity;

import app.readings.ui.FavoriteToggleListener;
import app.readings.ui.Reading;
import app.readings.ui.ReadingDatabaseHelper;

import app.text.LogMessageBuilder;

public class DetailReadingActivity extends AppCompatActivity {
    public static final int DEFAULT_ID;
    
    static {
        DEFAULT_ID = 0;
    }
    
    public TextView dayTitle, lectionaryView, seasonView;
    public TextView firstReadingTitle, firstReadingContent;
    public TextView psalmTitle, psalmContent;
    public TextView secondReadingTitle, secondReadingContent;
    public TextView alleluiaTitle, alleluiaContent;
    public TextView gospelTitle, gospelContent;
    public TextView reflectionsTitle, reflectionsContent;
    public TextView processionTitle, processionContent;
    public TextView mysteryTitle, mysteryContent;
    public Button previousButton, nextButton;
    public ToggleButton favoriteButton;
    /**
     * Set from the intent in onCreate; drives the navigation button bounds in displayReading and
     * the favorites lookup.
     */
    public int readingId;
    /**
     * Opened in onCreate and closed in onDestroy, and left null when its constructor threw.
     */
    public ReadingDatabaseHelper database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_reading);

        // Set up the ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Daily Reading");
        }

        // finish() does not stop this method, so the catch returns right after calling it.
        try {
            database = new ReadingDatabaseHelper(this);
        } catch (Exception e) {
            Toast.makeText(this, LogMessageBuilder.start("Failed to initialize database: ").append(e.getMessage()).toString(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Initialize views
        dayTitle = findViewById(R.id.detail_day);
        lectionaryView = findViewById(R.id.detail_lectionary);
        seasonView = findViewById(R.id.detail_season);

        firstReadingTitle = findViewById(R.id.first_reading_title);
        firstReadingContent = findViewById(R.id.first_reading_content);
        psalmTitle = findViewById(R.id.responsorial_psalm_title);
        psalmContent = findViewById(R.id.responsorial_psalm_content);
        secondReadingTitle = findViewById(R.id.second_reading_title);
        secondReadingContent = findViewById(R.id.second_reading_content);
        alleluiaTitle = findViewById(R.id.alleluia_title);
        alleluiaContent = findViewById(R.id.alleluia_content);
        gospelTitle = findViewById(R.id.gospel_title);
        gospelContent = findViewById(R.id.gospel_content);
        reflectionsTitle = findViewById(R.id.reflections_title);
        reflectionsContent = findViewById(R.id.reflections_content);
        processionTitle = findViewById(R.id.procession_title);
        processionContent = findViewById(R.id.procession_content);
        mysteryTitle = findViewById(R.id.mystery_title);
        mysteryContent = findViewById(R.id.mystery_content);

        // Navigation buttons
        previousButton = findViewById(R.id.detail_previous_button);
        nextButton = findViewById(R.id.detail_next_button);
        favoriteButton = findViewById(R.id.favorite_button);

        previousButton.setOnClickListener(new ClickHandler(6, this));
        nextButton.setOnClickListener(new ScreenClickListener(4, this));

        // Retrieve reading ID and load the reading
        Intent intent = getIntent();
        // Both the intent and the extra must be present; the default of 1 is used only when the
        // extra exists but is not an int.
        if (intent != null && getIntent().hasExtra("reading_id")) {
            readingId = intent.getIntExtra("reading_id", 1);
            loadReading(readingId);
        } else {
            Toast.makeText(this, "No reading specified", Toast.LENGTH_SHORT).show();
            finish();
        }

        // This runs after loadReading, so the title set here replaces the day title that
        // displayReading put on the action bar. A null indicator restores the theme's default up
        // arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Sunday Readings");
            getSupportActionBar().setHomeAsUpIndicator(null);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
        }

        // Load and set initial favorite status
        boolean isFavorite = false;
        SQLiteDatabase db = database.getDatabase();
        Cursor cursor = null;
        try {
            // Counts rows with a bound id: a favorites row for id 12 gives a count of 1 and a
            // checked toggle, and none gives 0 and unchecked.
            cursor = db.rawQuery("SELECT COUNT(*) FROM favorites WHERE id = ?",
                    new String[]{String.valueOf(readingId)});
            // An empty cursor or a failed query leaves the toggle unchecked.
            isFavorite = cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            Log.e("TAG", "Error checking if favorite: " + e.getMessage());
        } finally {
            // The finally block closes the cursor whether the query succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        favoriteButton.setChecked(isFavorite);
        // The listener is attached after setChecked so restoring the stored state does not fire
        // it.
        favoriteButton.setOnCheckedChangeListener(new FavoriteToggleListener(this));

        Button buttonAddReflection = findViewById(R.id.button_add_reflection);
        buttonAddReflection.setOnClickListener(new ActionClickListener(5, this));
    }

    public final void loadReading(int id) {
        try {
            // A missing reading closes the screen, while an exception only shows a toast and
            // leaves it open with the views unfilled.
            Reading reading = database.getReading(id);
            if (reading != null) {
                displayReading(reading);
            } else {
                Toast.makeText(this, "Reading not found for day " + id, Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(this, LogMessageBuilder.start("Error loading reading: ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void displayReading(Reading reading) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(reading.day);
        }

        dayTitle.setText(reading.day);

        // General details
        String lectionary = reading.lectionaryNumber;
        // The lectionary and season views are shown only for non-empty text and otherwise collapse
        // with GONE, taking no layout space.
        if (lectionary != null && !lectionary.isEmpty()) {
            lectionaryView.setText(lectionary);
            lectionaryView.setVisibility(View.VISIBLE);
        } else {
            lectionaryView.setVisibility(View.GONE);
        }
        String season = reading.season;
        if (season != null && !season.isEmpty()) {
            seasonView.setText(season);
            seasonView.setVisibility(View.VISIBLE);
        } else {
            seasonView.setVisibility(View.GONE);
        }

        // Each section is hidden as a pair when its value is empty; the Procession section reads
        // prayerDay and the Mystery section reads mysteries.
        setSectionText(firstReadingTitle, firstReadingContent, "First Reading", reading.firstReading);
        setSectionText(psalmTitle, psalmContent, "Responsorial Psalm", reading.responsorialPsalm);
        setSectionText(secondReadingTitle, secondReadingContent, "Second Reading", reading.secondReading);
        setSectionText(alleluiaTitle, alleluiaContent, "Alleluia", reading.alleluia);
        setSectionText(gospelTitle, gospelContent, "Gospel", reading.gospel);
        setSectionText(reflectionsTitle, reflectionsContent, "Reflections", reading.reflections);
        setSectionText(processionTitle, processionContent, "Procession", reading.prayerDay);
        setSectionText(mysteryTitle, mysteryContent, "Mystery", reading.mysteries);

        // Enable/disable navigation buttons based on day
        previousButton.setEnabled(readingId > 1);
        nextButton.setEnabled(readingId < 365);
    }

    // Utility method for sections with title and content
    public static void setSectionText(TextView title, TextView content, String defaultTitle, String value) {
        // Title and content always share one visibility, so a section never shows a heading
        // without a body.
        int visibility;
        if (value != null && !value.isEmpty()) {
            title.setText(defaultTitle);
            // API 24 and later parse the value as HTML with HtmlCompat and flag 63; older versions
            // fall back to the single-argument Html.fromHtml.
            content.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? androidx.core.text.HtmlCompat.fromHtml(value, 63) : Html.fromHtml(value));
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        title.setVisibility(visibility);
        content.setVisibility(visibility);
    }

    @Override
    public final void onDestroy() {
        // The guard covers the case where the helper's constructor threw in onCreate, since
        // onDestroy still runs after finish().
        if (database != null) database.close();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled as a back press and reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
