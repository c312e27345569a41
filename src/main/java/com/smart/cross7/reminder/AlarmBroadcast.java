package com.smart.cross7.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import app.reminder.ui.NotificationMessageActivity;
import app.reminder.ui.ReminderDbHelper;

import com.smart.cross7.R;

import androidx.core.app.NotificationCompat;

public class AlarmBroadcast extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Returning here shows no notification and leaves the reminder's completed flag unchanged.
        if (context == null || intent == null) {
            return; // Exit if context or intent is null
        }

        Bundle extras = intent.getExtras();
        // Without extras nothing happens, including the database update below.
        if (extras != null) {
            // Retrieve the values from the intent
            String message = extras.getString("event", "No title");
            // Missing extras fall back to non-empty defaults, so "Invalid date/time" appears only
            // when an extra is present but empty.
            String date = extras.getString("date", "No date");
            String time = extras.getString("time", "No time");

            // Check if the date and time are valid
            String formattedDateTime = (!date.isEmpty() && !time.isEmpty()) ?
                    date + " " + time : "Invalid date/time";

            // Get the default sound URI
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            Intent messageIntent = new Intent(context, NotificationMessageActivity.class);
            messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            messageIntent.putExtra("message", message);

            // FLAG_UPDATE_CURRENT puts this alarm's message into the PendingIntent that request
            // code 1 shares with earlier alarms.
            int pendingIntentFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;

            // Update PendingIntent flags for Android 12 (API 31) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31, creating a PendingIntent without a mutability flag throws
                // IllegalArgumentException.
                pendingIntentFlags |= PendingIntent.FLAG_IMMUTABLE;
            }

            // The request code here and the notification id below are both always 1, so a new
            // alarm replaces a notification that is still showing.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 1, messageIntent, pendingIntentFlags
            );

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // This early return also skips marking the reminder completed.
            if (notificationManager == null) {
                // Handle the case where notificationManager is null
                return; // Exit if notificationManager is null
            }

            // Create notification builder and set properties
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notify_001");
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notifications);

            // Set the image and text in the custom layout
            remoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher); // Set the icon
            remoteViews.setTextViewText(R.id.message, message); // Set the message text
            remoteViews.setTextViewText(R.id.date, formattedDateTime); // Set the date and time

            builder.setSmallIcon(R.drawable.alarm, 0); // Default icon
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setSound(uri); // Set sound
            builder.setContent(remoteViews); // Set the custom view
            builder.setContentIntent(pendingIntent);

            // Create Notification Channel if necessary for Android 8.0 (API 26) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating an existing channel again changes only its name and description, so
                // this runs on every alarm. Its importance stays as first set. On API 26 and above
                // it replaces the builder's "notify_001" channel.
                NotificationChannel notificationChannel = new NotificationChannel(
                        "channel_id", "channel name", NotificationManager.IMPORTANCE_HIGH
                );
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId("channel_id");
            }

            // Show the notification
            notificationManager.notify(1, builder.build());
            // After showing notification, update the reminder to mark it as completed
            int reminderId = extras.getInt("reminder_id", -1);
            // A value of -1 means the intent carried no id, and the database is left untouched.
            if (reminderId != -1) {
                // Initialize the database helper
                ReminderDbHelper dbHelper = new ReminderDbHelper(context);

                markReminderAsCompleted(dbHelper, reminderId);
            }
        }
    }

    // Marks the reminder with the given id as completed and closes the database
    private void markReminderAsCompleted(ReminderDbHelper dbHelper, int reminderId) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("isCompleted", 1);  // Mark as completed

            // A missing id updates zero rows and is only logged, not treated as an error.
            int rowsUpdated = db.update("tbl_reminder", values, "id=?", new String[]{String.valueOf(reminderId)});
            Log.d("DbManager", rowsUpdated + " row(s) updated for id: " + reminderId);

        } catch (SQLException e) {
            Log.e("DbManager", "Error updating reminder: " + e.getMessage());
        } finally {
            // The database is closed even when the update throws, but only if it was opened.
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }
}
