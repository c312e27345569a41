/*
 * Restores the daily morning and evening reminder alarms once the device has booted or the app has
 * been updated. onReceive filters the broadcast action and calls rescheduleReminders. That method
 * reads the saved times, or uses defaults, and calls scheduleReminder once per reminder.
 * scheduleReminder wraps a broadcast to ReminderReceiver in a PendingIntent, works out the next
 * time that clock time comes round, and sets a one-shot wake-up alarm. It uses an exact alarm
 * where permitted and an inexact one otherwise. Both helpers are static and public, so other code
 * can call them with just a Context.
 */
package com.smart.cross7;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (context == null || intent == null) {
                Log.e("BibleReminderBoot", "Context or intent is null in onReceive");
                return;
            }
            
            String action = intent.getAction();
            if (action == null) {
                Log.e("BibleReminderBoot", "Received null action in onReceive");
                return;
            }
            
            // Check for various boot completed and relevant intents
            if (Intent.ACTION_BOOT_COMPLETED.equals(action) ||
                Intent.ACTION_MY_PACKAGE_REPLACED.equals(action) ||
                "android.intent.action.QUICKBOOT_POWERON".equals(action)) {
                
                // Any other action is ignored without a log entry.
                rescheduleReminders(context);
            }
        } catch (Exception e) {
            Log.e("BibleReminderBoot", "Error in BootReceiver.onReceive: " + e.getMessage(), e);
        }
    }
    
    /**
     * Each time falls back to a default when no value is saved: 6:00 for the morning reminder and
     * 21:00 for the evening one.
     */
    public static void rescheduleReminders(Context context) {
        try {
            // Get reminder times from SharedPreferences
            SharedPreferences prefs = context.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE);
            int morningHour = prefs.getInt("morning_hour", 6);
            int morningMinute = prefs.getInt("morning_minute", 0);
            int eveningHour = prefs.getInt("evening_hour", 21);
            int eveningMinute = prefs.getInt("evening_minute", 0);
            
            // Schedule morning reminder
            scheduleReminder(context, "com.smart.cross7.MORNING_REMINDER", morningHour, morningMinute, 
                    1, "Morning Bible Reminder", "Time for morning prayer and Bible reading");
            
            // Schedule evening reminder
            scheduleReminder(context, "com.smart.cross7.EVENING_REMINDER", eveningHour, eveningMinute, 
                    2, "Evening Bible Reminder", "Time for evening prayer and Bible reading");
            
            Log.d("BibleReminderBoot", "Reminders rescheduled after device boot");
        } catch (Exception e) {
            Log.e("BibleReminderBoot", "Error rescheduling reminders: " + e.getMessage(), e);
        }
    }
    
    /**
     * The PendingIntent is matched by request code and intent, with extras not compared. Calling
     * this again with the same action and code reuses it and updates its extras through
     * FLAG_UPDATE_CURRENT. The alarm set with it then replaces the earlier one, so repeated calls
     * leave a single alarm for each reminder rather than stacking them.
     */
    public static void scheduleReminder(Context context, String action, int hour, int minute, int requestCode, String title, String message) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                Log.e("BibleReminderBoot", "AlarmManager is null");
                return;
            }
            
            Intent intent = new Intent(context, ReminderReceiver.class);
            intent.setAction(action);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, 
                    requestCode, 
                    intent, 
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // Milliseconds are left as they were in the current time, so the alarm falls within a
            // second after the whole minute.
            calendar.set(Calendar.SECOND, 0);
            
            // If the time has already passed today, schedule for tomorrow
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            
            // A one-shot alarm that does not repeat by itself. If exact alarms are not permitted,
            // an inexact alarm is set instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent);
            }
            
            Log.d("BibleReminderBoot", "Scheduled reminder: " + action + " at " + hour + ":" + minute);
        } catch (Exception e) {
            // Every failure is caught here, so a failure on the morning reminder does not stop
            // rescheduleReminders from setting the evening one.
            Log.e("BibleReminderBoot", "Error in scheduleReminder: " + e.getMessage(), e);
        }
    }
}
