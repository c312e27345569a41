/*
 * Handles the alarms armed for the morning and evening reminders, plus the boot-completed
 * broadcast. For a reminder, it posts a notification and arms the same reminder for the next day,
 * which turns one-shot alarms into a daily cycle. For boot, it re-arms both reminders from the
 * stored times without notifying. Actions and request codes (1 morning, 2 evening) mirror
 * ReceiverMainActivity, so an alarm armed in either place replaces the other's for the same
 * reminder. Every method catches and logs its own exceptions.
 */
package com.smart.cross7;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (context == null || intent == null) {
                Log.e("BibleReminderReceiver", "Context or intent is null in onReceive");
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                Log.e("BibleReminderReceiver", "Received null action in onReceive");
                return;
            }

            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");

            // If title or message is null, use defaults based on the action
            if (title == null || message == null) {
                // Only intents lacking title or message reach this branch, since alarms set in
                // this app always carry both. The boot broadcast carries neither extra, which is
                // why its check lives here.
                if ("com.smart.cross7.MORNING_REMINDER".equals(action)) {
                    title = "Morning Bible Reminder";
                    message = "Time for morning prayer and Bible reading";
                } else if ("com.smart.cross7.EVENING_REMINDER".equals(action)) {
                    title = "Evening Bible Reminder";
                    message = "Time for evening prayer and Bible reading";
                } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                    // Reschedule reminders after device reboot
                    rescheduleAllReminders(context);
                    return; // Don't show notification for boot completed
                } else {
                    Log.e("BibleReminderReceiver", "Unknown action: " + action);
                    return;
                }
            }

            // Show the notification
            showNotification(context, title, message);

            // Reschedule for tomorrow to ensure it keeps repeating
            rescheduleForTomorrow(context, action);
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error in ReminderReceiver.onReceive: " + e.getMessage(), e);
            // Don't rethrow - we want to ensure the app doesn't crash
        }
    }

    /**
     * Maps the action to its stored time, request code and texts, then arms the alarm with
     * forceNextDay true. The next alarm therefore lands on the following day even when this runs
     * before the set time, e.g. a 21:00 reminder handled at 20:59 is set for 21:00 tomorrow, not
     * again today. Unknown actions are logged and ignored.
     */
    public static void rescheduleForTomorrow(Context context, String action) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);
            int hour, minute, requestCode;
            String title, message;

            if ("com.smart.cross7.MORNING_REMINDER".equals(action)) {
                hour = prefs.getInt("morning_hour", 6);
                minute = prefs.getInt("morning_minute", 0);
                requestCode = 1;
                title = "Morning Bible Reminder";
                message = "Time for morning prayer and Bible reading";
            } else if ("com.smart.cross7.EVENING_REMINDER".equals(action)) {
                hour = prefs.getInt("evening_hour", 21);
                minute = prefs.getInt("evening_minute", 0);
                requestCode = 2;
                title = "Evening Bible Reminder";
                message = "Time for evening prayer and Bible reading";
            } else {
                Log.e("BibleReminderReceiver", "Unknown action for rescheduling: " + action);
                return;
            }

            // Schedule for tomorrow
            scheduleReminder(context, action, hour, minute, requestCode, title, message, true);
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error rescheduling for tomorrow: " + e.getMessage(), e);
        }
    }

    /**
     * Used after boot to re-arm both reminders. forceNextDay is false, so each reminder stays on
     * today if its time is still ahead. Example: a reboot at 08:00 sets the morning alarm for
     * 06:00 tomorrow and the evening alarm for 21:00 today.
     */
    public static void rescheduleAllReminders(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);

            // Reschedule morning reminder
            int morningHour = prefs.getInt("morning_hour", 6);
            int morningMinute = prefs.getInt("morning_minute", 0);
            scheduleReminder(context,
                    "com.smart.cross7.MORNING_REMINDER",
                    morningHour,
                    morningMinute,
                    1,
                    "Morning Bible Reminder",
                    "Time for morning prayer and Bible reading",
                    false);

            // Reschedule evening reminder
            int eveningHour = prefs.getInt("evening_hour", 21);
            int eveningMinute = prefs.getInt("evening_minute", 0);
            scheduleReminder(context,
                    "com.smart.cross7.EVENING_REMINDER",
                    eveningHour,
                    eveningMinute,
                    2,
                    "Evening Bible Reminder",
                    "Time for evening prayer and Bible reading",
                    false);
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error rescheduling reminders: " + e.getMessage(), e);
        }
    }

    /**
     * Static counterpart of ReceiverMainActivity.scheduleReminder with the same PendingIntent
     * identity, so an alarm armed here replaces one armed there for the same reminder.
     * forceNextDay adds a day unconditionally; otherwise only a time at or before now moves a day.
     * Exceptions are logged and swallowed, not rethrown.
     */
    @SuppressLint("MissingPermission")
    public static void scheduleReminder(Context context, String action, int hour, int minute, int requestCode, String title, String message, boolean forceNextDay) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                Log.e("BibleReminderReceiver", "AlarmManager is null");
                return;
            }

            Intent intent = new Intent(context, ReminderReceiver.class);
            intent.setAction(action);
            intent.putExtra("title", title);
            intent.putExtra("message", message);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            // If forceNextDay is true or the time has already passed today, set for tomorrow
            if (forceNextDay || calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            // If exact alarms are not permitted, an inexact alarm is set instead so the reminder
            // keeps repeating.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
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

            Log.d("BibleReminderReceiver", "Rescheduled reminder: " + action +
                    " for " + calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                    calendar.get(Calendar.MINUTE) + " tomorrow");
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error in scheduleReminder: " + e.getMessage(), e);
        }
    }

    /**
     * Tapping the notification opens LandingBibleMainActivity, and auto-cancel removes the
     * notification afterwards. The id is the current time cast to int, so each reminder gets a new
     * id and stacks rather than replacing the previous one. The channel id must match the one
     * ReceiverMainActivity creates.
     */
    public static void showNotification(Context context, String title, String message) {
        try {
            // Create an intent to launch the app when notification is clicked
            Intent notificationIntent = new Intent(context, LandingBibleMainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Get notification sound
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "bible_reminder_channel");
            builder.setSmallIcon(R.drawable.reminder, 0);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH); // high priority
            builder.setContentIntent(pendingIntent);
            builder.setSound(soundUri);
            builder.setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Use unique ID based on current time to ensure each notification shows
                notificationManager.notify((int) System.currentTimeMillis(), builder.build());
            } else {
                Log.e("BibleReminderReceiver", "NotificationManager is null");
            }
        } catch (Exception e) {
            Log.e("BibleReminderReceiver", "Error showing notification: " + e.getMessage(), e);
        }
    }
}
