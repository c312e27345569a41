/*
 * Lets the user pick a morning and an evening reminder time, stores them in the BibleReminderPrefs
 * shared preferences and turns them into two daily alarms aimed at ReminderReceiver. onCreate runs
 * in a fixed order: it binds the views, creates the notification channel, fills the pickers from
 * stored times, attaches the save listener, re-arms the alarms and enqueues a periodic
 * ReminderWorker job. The schedule methods read times back from preferences, not from the pickers,
 * so a picker change reaches the alarms only after savePreferences has written it. Each alarm is
 * identified by its action plus request code 1 (morning) or 2 (evening), and cancelling depends on
 * rebuilding exactly that pair.
 */
package com.smart.cross7;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import base.HostActivity;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.listeners.PlayerControlClickListener;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** @noinspection Convert2Lambda*/
public class ReceiverMainActivity extends HostActivity {
    /**
     * Bound in initViews. loadPreferences and savePreferences read these without null checks, so
     * initViews has to run before either of them.
     */
    public TimePicker morningPicker;
    public TimePicker eveningPicker;
    public Button saveButton;

    public static final int NO_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from the steps below lands in the outer catch, including the ones
        // initViews rethrows. A missing view therefore skips every later step, including alarms
        // and WorkManager, and the user only sees a toast.
        try {
            setContentView(R.layout.activity_receiver_main);

            // Initialize views and components
            initViews();
            // The channel has to exist before ReminderReceiver or ReminderWorker post to
            // "bible_reminder_channel" on Android 8.0 and later.
            createNotificationChannel();
            // Must follow initViews because it writes into the pickers.
            loadPreferences();

            // Set click listener for save button
            try {
                // Saving writes the chosen times, sets both alarms again and confirms with a toast.
                saveButton.setOnClickListener(new PlayerControlClickListener(0, this));
            } catch (Exception e) {
                // A failure here is only logged. Scheduling below still runs, even without a
                // working save button.
                Log.e("BibleReminderApp", "Error setting up button click listener: " + e.getMessage(), e);
            }

            // Schedule alarms
            scheduleAllReminders();

            // Set up WorkManager as a backup mechanism
            setupWorkManager();
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error initializing app: " + e.getMessage(), e);
            Toast.makeText(this, "Error initializing app. Please restart.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up the three views and throws IllegalStateException for any that is missing, so later
     * code never works with a null picker or button. The catch only logs and rethrows to onCreate.
     */
    public final void initViews() {
        try {
            morningPicker = findViewById(R.id.morningTimePicker);
            if (morningPicker == null) {
                throw new IllegalStateException("Morning TimePicker not found in layout");
            }

            eveningPicker = findViewById(R.id.eveningTimePicker);
            if (eveningPicker == null) {
                throw new IllegalStateException("Evening TimePicker not found in layout");
            }

            saveButton = findViewById(R.id.saveButton);
            if (saveButton == null) {
                throw new IllegalStateException("Save button not found in layout");
            }

            // Use 24-hour format
            morningPicker.setIs24HourView(true);
            eveningPicker.setIs24HourView(true);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error initializing UI components: " + e.getMessage(), e);
            throw e; // Re-throw to be caught by onCreate
        }
    }

    /**
     * Does nothing below API 26, where notification channels do not exist. Calling
     * createNotificationChannel again with the same id does not add a second channel, so running
     * this on every onCreate is harmless.
     */
    public final void createNotificationChannel() {
        try {
            // Create the notification channel (required for Android 8.0+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "Bible Reminder Notifications";
                String description = "Notifications for daily Bible reading and prayer reminders";
                // On Android 8.0 and later, the channel importance decides how the notifications
                // are shown. The builder priority set in the notification code only applies on
                // older versions.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel("bible_reminder_channel", name, importance);
                channel.setDescription(description);

                // Register the channel with the system
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                } else {
                    Log.w("BibleReminderApp", "NotificationManager is null, couldn't create channel");
                }
            }
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error creating notification channel: " + e.getMessage(), e);
        }
    }

    /**
     * When a key is absent, the defaults are 6:00 and 21:00, the same defaults that the schedule
     * methods, ReminderReceiver and ReminderWorker use. If anything throws, the catch puts those
     * same defaults into the pickers.
     */
    public final void loadPreferences() {
        try {
            SharedPreferences prefs = getSharedPreferences("BibleReminderPrefs", MODE_PRIVATE);

            // Load saved time preferences with defaults if not found
            int morningHour = prefs.getInt("morning_hour", 6);  // Default to 6 AM
            int morningMinute = prefs.getInt("morning_minute", 0);
            int eveningHour = prefs.getInt("evening_hour", 21);  // Default to 9 PM
            int eveningMinute = prefs.getInt("evening_minute", 0);

            // Set the time pickers to the saved values
            setPickerTime(morningPicker, morningHour, morningMinute);
            setPickerTime(eveningPicker, eveningHour, eveningMinute);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error loading preferences: " + e.getMessage(), e);
            // Set defaults if there was an error
            setPickerTime(morningPicker, 6, 0);
            setPickerTime(eveningPicker, 21, 0);
        }
    }

    /**
     * setHour and setMinute need API 23. Any exception, including the NullPointerException from a
     * null picker, is logged and swallowed, so the caller carries on.
     */
    public static void setPickerTime(TimePicker picker, int hour, int minute) {
        try {
            picker.setHour(hour);
            picker.setMinute(minute);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error setting time picker values: " + e.getMessage(), e);
        }
    }

    /**
     * Copies the four picker values into preferences. commit() blocks until they are written, so a
     * schedule call made right afterwards reads the new values. A false result is only logged,
     * while exceptions are rethrown to the caller.
     */
    public final void savePreferences() {
        try {

            // Save user preferences
            SharedPreferences prefs = getSharedPreferences("BibleReminderPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            int morningHour = morningPicker.getHour();
            int morningMinute = morningPicker.getMinute();
            int eveningHour = eveningPicker.getHour();
            int eveningMinute = eveningPicker.getMinute();


            editor.putInt("morning_hour", morningHour);
            editor.putInt("morning_minute", morningMinute);
            editor.putInt("evening_hour", eveningHour);
            editor.putInt("evening_minute", eveningMinute);

            // Use synchronous commit to ensure preferences are saved immediately
            boolean success = editor.commit();
            if (!success) {
                Log.w("BibleReminderApp", "commit() returned false when saving preferences");
            }

            // Log what we saved
            Log.d("BibleReminderApp", "Saved preferences - Morning: " + morningHour + ":" + morningMinute +
                    ", Evening: " + eveningHour + ":" + eveningMinute);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error saving preferences: " + e.getMessage(), e);
            throw e; // Re-throw to be caught by the caller
        }
    }

    /**
     * Rebuilds both PendingIntents with the same component, action and request code that
     * scheduleReminder uses. Extras play no part in PendingIntent matching, so these match and
     * cancel the armed alarms. Failures are logged but not rethrown, so scheduling continues
     * afterwards.
     */
    public final void cancelExistingAlarms() {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            Intent morningIntent = new Intent(this, ReminderReceiver.class);
            morningIntent.setAction("com.smart.cross7.MORNING_REMINDER");
            PendingIntent morningPendingIntent = PendingIntent.getBroadcast(
                    this, 1, morningIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent eveningIntent = new Intent(this, ReminderReceiver.class);
            eveningIntent.setAction("com.smart.cross7.EVENING_REMINDER");
            PendingIntent eveningPendingIntent = PendingIntent.getBroadcast(
                    this, 2, eveningIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if (alarmManager != null) {
                alarmManager.cancel(morningPendingIntent);
                alarmManager.cancel(eveningPendingIntent);
            }
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error canceling existing alarms: " + e.getMessage(), e);
        }
    }

    /**
     * Reads the stored morning time (default 6:00) and arms it under request code 1. Errors are
     * rethrown so that scheduleAllReminders can fall back to WorkManager.
     */
    public final void scheduleMorningReminder() {
        try {
            SharedPreferences prefs = getSharedPreferences("BibleReminderPrefs", MODE_PRIVATE);
            int morningHour = prefs.getInt("morning_hour", 6);
            int morningMinute = prefs.getInt("morning_minute", 0);

            scheduleReminder("com.smart.cross7.MORNING_REMINDER",
                    morningHour,
                    morningMinute,
                    1,
                    "Morning Bible Reminder",
                    "Time for morning prayer and Bible reading");
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error scheduling morning reminder: " + e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Evening counterpart of scheduleMorningReminder: default 21:00, request code 2, errors
     * rethrown.
     */
    public final void scheduleEveningReminder() {
        try {
            SharedPreferences prefs = getSharedPreferences("BibleReminderPrefs", MODE_PRIVATE);
            int eveningHour = prefs.getInt("evening_hour", 21);
            int eveningMinute = prefs.getInt("evening_minute", 0);

            scheduleReminder("com.smart.cross7.EVENING_REMINDER",
                    eveningHour,
                    eveningMinute,
                    2,
                    "Evening Bible Reminder",
                    "Time for evening prayer and Bible reading");
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error scheduling evening reminder: " + e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Arms a one-shot alarm; ReminderReceiver arms the following day's alarm when this one fires.
     * With FLAG_UPDATE_CURRENT, an equal PendingIntent gets the new extras, and setting an alarm
     * on the same PendingIntent replaces the earlier alarm. That is why each reminder kind keeps
     * its own request code.
     */
    public final void scheduleReminder(String action, int hour, int minute, int requestCode, String title, String message) {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmManager == null) {
                Log.e("BibleReminderApp", "AlarmManager is null");
                return;
            }

            Intent intent = new Intent(this, ReminderReceiver.class);
            intent.setAction(action);
            intent.putExtra("title", title);
            intent.putExtra("message", message);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Starts from the current date and time and overwrites only the hour, minute and
            // second, so the date stays today.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);



            // If the time has already passed today, set for tomorrow
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                // Example: at 07:30 with a 06:00 morning time, 06:00 today has already passed, so
                // the alarm moves to 06:00 tomorrow. A 21:00 evening time stays today. A time
                // exactly equal to now also moves a day.
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // RTC_WAKEUP fires at wall-clock time and wakes the device. The AllowWhileIdle variant
            // lets the alarm fire during Doze. If exact alarms are not permitted, an inexact alarm
            // is set instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                // Reached only on API 31 and later without exact-alarm permission. Testing the
                // version before calling canScheduleExactAlarms keeps older devices, where that
                // method does not exist, on the exact branch below.
                alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent
                );
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent
                );
            }

            Log.d("BibleReminderApp", "Scheduled reminder: " + action + " at " + hour + ":" + minute);
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error in scheduleReminder: " + e.getMessage(), e);
            throw e;
        }
    }

    /**
     * If either schedule call throws, the catch shows a toast and enqueues the WorkManager job.
     * The morning alarm may already be armed when the evening call fails. The fallback enqueues
     * the same unique work that onCreate enqueues afterwards anyway.
     */
    public final void scheduleAllReminders() {
        try {
            // Cancel any existing alarms first
            cancelExistingAlarms();

            // Schedule morning and evening reminders
            scheduleMorningReminder();
            scheduleEveningReminder();

            Log.d("BibleReminderApp", "Reminders scheduled successfully");
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error scheduling reminders: " + e.getMessage(), e);
            Toast.makeText(this, "Error scheduling reminders. Using backup mechanism.", Toast.LENGTH_SHORT).show();
            // Fall back to WorkManager
            setupWorkManager();
        }
    }

    /**
     * Enqueues ReminderWorker under the unique name "bible_reminder_check". REPLACE cancels any
     * job already queued under that name, so repeated calls leave a single job. The constraints
     * neither require a network nor hold off on low battery.
     */
    public final void setupWorkManager() {
        try {
            // Set up WorkManager to check and show reminders periodically
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            constraintsBuilder.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
            constraintsBuilder.setRequiresBatteryNotLow(false);
            Constraints constraints = constraintsBuilder.build();

            // 15 minutes is the shortest period WorkManager accepts for periodic work. It is also
            // the width of the window that ReminderWorker.shouldShowReminder accepts.
            PeriodicWorkRequest.Builder workBuilder = new PeriodicWorkRequest.Builder(ReminderWorker.class, 15, TimeUnit.MINUTES);
            workBuilder.setConstraints(constraints);
            PeriodicWorkRequest reminderWork = workBuilder.build();

            // Enqueue the work request under a unique name
            WorkManager workManager = WorkManager.getInstance(this);
            workManager.enqueueUniquePeriodicWork("bible_reminder_check", ExistingPeriodicWorkPolicy.REPLACE,
                    reminderWork);

            Log.d("BibleReminderApp", "WorkManager setup complete");
        } catch (Exception e) {
            Log.e("BibleReminderApp", "Error setting up WorkManager: " + e.getMessage(), e);
            // Don't throw - this is a backup mechanism and not critical
        }
    }

}
