package com.smart.cross7.reminder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.listeners.HomeOptionsClickListener;
import app.listeners.ScreenClickListener;
import app.ui.endicon.IndexedClickListener;

import com.smart.cross7.R;

import base.HostActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen for entering a title, date and time and scheduling a one-off alarm for that reminder.
 */
public class ReminderActivity extends HostActivity {

    public static final int INITIAL_STATE = 0;
    // Declare and initialize
    public EditText titleInput;
    public Button dateButton;
    public Button timeButton;
    public Button submitButton;
    public String selectedTime;
    public int reminderId;

    // Helper method to set the alarm
    @SuppressLint({"SimpleDateFormat", "ShortAlarm"})
    public final boolean scheduleAlarm(String title, String date, String time) {
        // Validate inputs
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(date) || TextUtils.isEmpty(time) || TextUtils.isEmpty(selectedTime)) {
            Log.e("ReminderActivity", "Set Alarm failed: One or more inputs are empty");
            Toast.makeText(getApplicationContext(), "Alarm setup failed: Invalid inputs", Toast.LENGTH_SHORT).show();
            return false;
        }

        try {
            // Get the AlarmManager service
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Create an explicit intent for the BroadcastReceiver
            Intent intent = new Intent(getApplicationContext(), AlarmBroadcast.class);
            intent.putExtra("event", title); // Pass title as extra
            intent.putExtra("time", time); // Pass time as extra
            intent.putExtra("date", date); // Pass date as extra
            intent.putExtra("reminder_id", reminderId); // The row the alarm marks done
            // Create a PendingIntent to be triggered when the alarm goes off
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), reminderId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            // Set the alarm to start at the specified time
            String dateTime = date + " " + selectedTime;
            // Expects day-month-year without zero padding and a 24-hour time. Parsing uses the
            // default time zone and is lenient, so out-of-range fields roll over instead of
            // failing.
            SimpleDateFormat sdf = new SimpleDateFormat("d-M-yyyy HH:mm");
            // Throws ParseException when the text does not start with this pattern.
            Date actualTime = sdf.parse(dateTime);
            // Check if the alarm time is in the future
            if (actualTime != null && actualTime.getTime() > System.currentTimeMillis()) {
                // Set the alarm with the PendingIntent triggered at the specified time
                alarmManager.set(AlarmManager.RTC_WAKEUP, actualTime.getTime(), pendingIntent);
                // set() is inexact from API 19, so the broadcast may arrive later than the chosen
                // minute.
                Toast.makeText(getApplicationContext(), "Alarm set", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                Log.e("ReminderActivity", "Set Alarm failed: The specified time is in the past");
                Toast.makeText(getApplicationContext(), "Alarm setup failed: Time is in the past", Toast.LENGTH_SHORT).show();
            }
        } catch (IllegalArgumentException e) {
            Log.e("ReminderActivity", "IllegalArgumentException in setting alarm: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "Alarm setup failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (ParseException e) {
            Log.e("ReminderActivity", "ParseException in setting alarm: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "Alarm setup failed: Invalid date format", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testing_reminder);
        // Initialize UI components
        titleInput = findViewById(R.id.editTitle);
        dateButton = findViewById(R.id.btnDate);
        timeButton = findViewById(R.id.btnTime);
        submitButton = findViewById(R.id.btnSbumit);
        // Set a click listener on the time button
        timeButton.setOnClickListener(new ScreenClickListener(5, this));
        // Set a click listener on the date button
        dateButton.setOnClickListener(new HomeOptionsClickListener(5, this));
        // Set the title of the activity
        setTitle("Set Reminder");
        // Set a click listener on the submit button
        submitButton.setOnClickListener(new IndexedClickListener(4, this));
        // Set status bar to black
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

    }

}
