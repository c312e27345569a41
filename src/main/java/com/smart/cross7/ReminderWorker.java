/*
 * Backup check that WorkManager runs periodically. Each run compares the clock with both stored
 * reminder times and posts a notification when the time falls in the 15 minutes after a reminder
 * and none has been posted for that reminder today. The last posting time per reminder is stored
 * in the same preferences file under last_morning_notification and last_evening_notification,
 * which limits the worker to one notification per reminder per calendar day. The alarm path in
 * ReminderReceiver neither reads nor writes these keys.
 */
package com.smart.cross7;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class ReminderWorker extends Worker {

    public ReminderWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Returns success even after an error, so WorkManager does not retry the run and the periodic
     * schedule carries on.
     */
    @NonNull
    @Override
    public final Result doWork() {
        try {
            Context context = getApplicationContext();
            checkAndShowReminders(context);
            return Result.success();
        } catch (Exception e) {
            Log.e("BibleReminderWorker", "Error in ReminderWorker: " + e.getMessage(), e);
            // Return success anyway to prevent WorkManager from retrying
            return Result.success();
        }
    }

    /**
     * The current time and the start of today come from two separate Calendar instances;
     * startOfDay zeroes only the second one. Each post stores the current time, so a later run on
     * the same day finds the stored value already on today and skips. apply() updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    public static void checkAndShowReminders(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);
            Calendar currentTime = Calendar.getInstance();
            int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
            int currentMinute = currentTime.get(Calendar.MINUTE);
            long now = currentTime.getTimeInMillis();
            long todayStart = startOfDay(Calendar.getInstance());

            // Check morning reminder
            int morningHour = prefs.getInt("morning_hour", 6);
            int morningMinute = prefs.getInt("morning_minute", 0);
            // A default of 0 falls on a day long before today, so the first run inside the window
            // always posts.
            long lastMorningNotification = prefs.getLong("last_morning_notification", 0);

            if (shouldShowReminder(currentHour, currentMinute, morningHour, morningMinute, lastMorningNotification, todayStart)) {
                showNotification(1, context, "Morning Bible Reminder",
                        "Time for morning prayer and Bible reading");
                // Update last notification time
                prefs.edit().putLong("last_morning_notification", now).apply();
            }

            // Check evening reminder
            int eveningHour = prefs.getInt("evening_hour", 21);
            int eveningMinute = prefs.getInt("evening_minute", 0);
            long lastEveningNotification = prefs.getLong("last_evening_notification", 0);

            if (shouldShowReminder(currentHour, currentMinute, eveningHour, eveningMinute, lastEveningNotification, todayStart)) {
                showNotification(2, context, "Evening Bible Reminder",
                        "Time for evening prayer and Bible reading");
                // Update last notification time
                prefs.edit().putLong("last_evening_notification", now).apply();
            }
        } catch (Exception e) {
            Log.e("BibleReminderWorker", "Error checking and showing reminders: " + e.getMessage(), e);
        }
    }

    // Helper method to determine if a reminder should be shown
    public static boolean shouldShowReminder(int currentHour, int currentMinute, 
                                             int reminderHour, int reminderMinute,
                                             long lastNotificationTime, long todayStart) {
        // Convert times to minutes since midnight for easier comparison
        int currentTimeInMinutes = currentHour * 60 + currentMinute;
        int reminderTimeInMinutes = reminderHour * 60 + reminderMinute;
        
        // Check if current time is within 15 minutes of reminder time
        boolean isWithinTimeWindow = (currentTimeInMinutes >= reminderTimeInMinutes) && 
                (currentTimeInMinutes <= reminderTimeInMinutes + 15);
        
        // Example: a 21:00 reminder is 1260 minutes past midnight, so runs from 21:00 to 21:15
        // (1260 to 1275, both ends inclusive) pass, while a run at 21:16 does not.
        if (!isWithinTimeWindow) {
            return false;
        }
        
        // Check if we've already shown a notification today
        try {
            // Reduces the last posting time to the start of its day; a value below todayStart
            // means it was on an earlier day. Example: a post yesterday at 21:05 gives yesterday
            // 00:00, which is below today 00:00, so the reminder is shown.
            Calendar lastNoteCal = Calendar.getInstance();
            lastNoteCal.setTimeInMillis(lastNotificationTime);
            long lastNoteStart = startOfDay(lastNoteCal);
            
            // If the last notification was before today, we can show a new one
            return lastNoteStart < todayStart;
        } catch (Exception e) {
            Log.e("BibleReminderWorker", "Error in shouldShowReminder: " + e.getMessage(), e);
            return false; // Don't show if there's an error
        }
    }
    
    /**
     * The caller passes a fixed id (1 morning, 2 evening), so a new worker notification replaces
     * an earlier one for the same reminder. Unlike ReminderReceiver, no explicit sound is set
     * here.
     */
    public static void showNotification(int notificationId, Context context, String title, String message) {
        try {
            // Create an intent to launch the app when notification is clicked
            Intent intent = new Intent(context, LandingBibleMainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "bible_reminder_channel");
            builder.setSmallIcon(R.drawable.information, 0);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH); // high priority
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(notificationId, builder.build());
            } else {
                Log.e("BibleReminderWorker", "NotificationManager is null");
            }
        } catch (Exception e) {
            Log.e("BibleReminderWorker", "Error showing notification: " + e.getMessage(), e);
        }
    }

    /**
     * Get time in milliseconds representing the start of the day (00:00:00)
     */
    public static long startOfDay(Calendar cal) {
        // Works on a clone so the caller's Calendar is left unchanged. The result is local
        // midnight of that Calendar's date.
        Calendar c = (Calendar) cal.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
