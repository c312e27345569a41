package com.smart.cross7.readings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CalendarView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.UiStepTask;

import com.google.android.material.datepicker.StepClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.smart.cross7.R;

import androidx.appcompat.app.AppCompatActivity;

import app.readings.ui.CalendarDateListener;

import app.text.LogMessageBuilder;

import java.util.Calendar;

/**
 * Entry screen for daily readings. A date picked from the calendar or the menu opens
 * ReadingMainActivity with that date's day of year.
 */
public class DailyReadingsMainActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_readings_main);

        AppCompatButton readingsOfSeasonBtn = (AppCompatButton) findViewById(R.id.season);

        readingsOfSeasonBtn.setOnClickListener(new StepClickListener(2, this));

        setTitle(" \uD83D\uDCDA Daily Missal");

        // Set a listener for date changes
        CalendarView calendarView = (CalendarView) findViewById(R.id.calendar);
        calendarView.setOnDateChangeListener(new CalendarDateListener(this));

        // Show a Snackbar to notify the user
        Snackbar.make(findViewById(android.R.id.content), "Reading will open in 1 second...", Snackbar.LENGTH_SHORT).show();

        // Delay opening the current day's reading
        new Handler(Looper.getMainLooper()).postDelayed(new UiStepTask(4, this), 1000);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu with additional options
        getMenuInflater().inflate(R.menu.menu_daily_reading, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each menu action starts from today, not from the date opened last.
        Calendar calendar = Calendar.getInstance();

        try {
            int id = item.getItemId();

            if (id == R.id.action_next_day) {
                // Open reading for the next day
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                openReadingForDate(calendar);
                return true;

            } else if (id == R.id.action_previous_day) {
                // Open reading for the previous day
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                openReadingForDate(calendar);
                return true;

            } else if (id == R.id.action_sunday) {
                // Move to the upcoming Sunday
                // Counting days to the next Sunday does not depend on where the locale starts its
                // weeks. From Wednesday the 10th this gives Sunday the 14th; from a Sunday, the
                // following Sunday.
                calendar.add(Calendar.DAY_OF_YEAR, Calendar.SATURDAY - calendar.get(Calendar.DAY_OF_WEEK) + 1);
                openReadingForDate(calendar);
                return true;
            }

            // Unrecognised items go to the superclass so other menu handling still applies.
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            Toast.makeText(this, LogMessageBuilder.start("Error processing request: ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
            Log.e("DailyReadingsActivity", "Error in onOptionsItemSelected", e);
            // After an error the item is reported as not handled.
            return false;
        }
    }

    /**
     * Opens the reading activity for the selected calendar date.
     *
     * @param calendar The Calendar object representing the selected date.
     */
    public final void openReadingForDate(Calendar calendar) {
        if (calendar == null) {
            Toast.makeText(this, "Calendar is null!", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Get the day of the year
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

            // Validate the day of the year
            if (dayOfYear < 1 || dayOfYear > 366) {
                // Days outside 1..366 never reach the reading screen. The throw lands in the catch
                // below, which shows a toast.
                throw new IllegalArgumentException("Day of year is out of bounds: " + dayOfYear);
            }

            // Format the selected date as a string
            String selectedDate = String.format("%02d-%02d-%04d",
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.YEAR));

            // Create an intent to open the reading activity
            Intent intent = new Intent(this, ReadingMainActivity.class);
            // The reading is looked up by day of year; selectedDate is only the date shown to the
            // user. For example, 5 March 2024 becomes "05-03-2024", with MONTH zero-based, hence
            // the +1.
            intent.putExtra("reading", dayOfYear);
            intent.putExtra("selectedDate", selectedDate);

            startActivity(intent);
        } catch (IllegalArgumentException e) {
            // Handle invalid day of year or argument errors
            Toast.makeText(this, LogMessageBuilder.start("Invalid date selected: ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
            Log.e("DailyReadingsActivity", "Failed to load reading for date: ", e);
        } catch (Exception e) {
            // Handle other unexpected errors
            Toast.makeText(this, LogMessageBuilder.start("An unexpected error occurred: ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
            Log.e("DailyReadingsActivity", "Error while loading reading: ", e);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
