/*
 * Robolectric tests for two reminder systems. The first is the daily morning and evening Bible
 * reminders: their times live in BibleReminderPrefs, they are armed as exact alarms, BootReceiver
 * restores them, and ReminderWorker's periodic check backs them up. The second is one-off
 * reminders stored in tbl_reminder through ReminderDbHelper, listed by MainActivity35 and created
 * by ReminderActivity. Tests seed preferences or rows directly, act through the screens and
 * receivers, then read the shadow alarm and notification managers and the table itself. The list
 * screen loads and deletes on an executor, so tests drain it, sometimes twice, before reading the
 * list.
 */
package com.smart.cross7.misc;

import static com.smart.cross7.Screens.drain;
import static com.smart.cross7.Screens.idle;
import static com.smart.cross7.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import app.reminder.ui.NotificationMessageActivity;
import app.reminder.ui.ReminderDbHelper;

import com.smart.cross7.BootReceiver;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.ReceiverMainActivity;
import com.smart.cross7.ReminderWorker;
import com.smart.cross7.reminder.MainActivity35;
import com.smart.cross7.reminder.ReminderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** The daily reminders, the fallback worker and the one-off Bible reminders. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Read through its shadow, so scheduled alarms can be listed and fired by hand.
     */
    private final AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    /**
     * Read through its shadow to find posted notifications by id.
     */
    private final NotificationManager notes = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Runs before each test so the shadow reports exact alarms as permitted.
     */
    @Before
    public void exactAlarmsAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    private List<ScheduledAlarm> scheduled() {
        return shadowOf(alarms).getScheduledAlarms();
    }

    /**
     * Formats hour and minute without zero padding, matching expected values such as 7:30, 6:0 or
     * 21:5.
     */
    private static String hm(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    /**
     * commit writes synchronously, so the times are stored before any screen or receiver reads
     * them.
     */
    private void setTimes(int mh, int mm, int eh, int em) {
        ctx.getSharedPreferences("BibleReminderPrefs", Context.MODE_PRIVATE).edit().putInt("morning_hour", mh)
                .putInt("morning_minute", mm).putInt("evening_hour", eh).putInt("evening_minute", em).commit();
    }

    /**
     * where is raw SQL placed after WHERE; passing 1 counts every row.
     */
    private int rows(String where) {
        try (Cursor c = new ReminderDbHelper(ctx).getReadableDatabase().rawQuery("SELECT id FROM tbl_reminder WHERE " + where, null)) {
            return c.getCount();
        }
    }

    @Test
    public void savingDailyTimesStoresThemAndSetsAlarmsChannelAndWork() throws Exception {
        // WorkManager starts as on a device: the manifest's androidx.startup provider initialises it.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.smart.cross7.androidx-startup");
        // Morning is set to the current minute and evening to twelve hours later at :00, so only
        // the morning reminder is due now: at 14:37 this gives 14:37 and 2:00.
        Calendar now = Calendar.getInstance();
        setTimes(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), (now.get(Calendar.HOUR_OF_DAY) + 12) % 24, 0);
        ReceiverMainActivity a = Robolectric.buildActivity(ReceiverMainActivity.class).setup().get();
        // The periodic check runs at once through WorkManager and posts the reminder due now.
        until(() -> shadowOf(notes).getNotification(1) != null);
        // New times, unrelated to the seeded ones, are entered and saved, and the alarms must
        // follow them.
        a.morningPicker.setHour(7);
        a.morningPicker.setMinute(30);
        a.eveningPicker.setHour(20);
        a.eveningPicker.setMinute(15);
        a.findViewById(R.id.saveButton).performClick();

        assertEquals("Bible reminders set successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(20, ctx.getSharedPreferences("BibleReminderPrefs", 0).getInt("evening_hour", -1));
        assertEquals(2, scheduled().size());
        // An action containing MORNING marks the morning alarm; the other alarm is the evening
        // one.
        for (ScheduledAlarm alarm : scheduled()) {
            String action = shadowOf(alarm.operation).getSavedIntent().getAction();
            assertEquals(action.contains("MORNING") ? "7:30" : "20:15", hm(alarm.triggerAtTime));
        }
        assertNotNull(notes.getNotificationChannel("bible_reminder_channel"));
        // Exactly one entry exists under the unique work name.
        assertEquals(1, WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("bible_reminder_check").get().size());
    }

    @Test
    public void dailyAlarmNotifiesOpeningTheLauncherAndRearmsForTomorrow() {
        // Boot schedules both alarms from 6:00 and 21:00; firing the morning one and then idling
        // the main looper runs its delivery.
        setTimes(6, 0, 21, 0);
        new BootReceiver().onReceive(ctx, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ScheduledAlarm morning = scheduled().stream()
                .filter(al -> shadowOf(al.operation).getSavedIntent().getAction().contains("MORNING")).findFirst().get();
        shadowOf(alarms).fireAlarm(morning);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf(notes).getAllNotifications();
        // Exactly one notification is posted, titled for the morning, and tapping it opens the
        // launcher.
        assertEquals(1, posted.size());
        assertEquals("Morning Bible Reminder", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LandingBibleMainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Whatever the time is now, after the alarm fires the morning alarm must be re-armed for
        // tomorrow at 6:00.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        ScheduledAlarm next = scheduled().stream()
                .filter(al -> shadowOf(al.operation).getSavedIntent().getAction().contains("MORNING")).findFirst().get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.triggerAtTime);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals("6:0", hm(next.triggerAtTime));
    }

    /** Boot restores both alarms, each at its next occurrence: today if still ahead, else tomorrow. */
    @Test
    public void bootRestoresBothAlarmsAtTheirNextOccurrence() {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        // Minute of the day, from 0 to 1439.
        int minuteOfDay = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        // Three minutes before and after now, wrapped around midnight. At 00:01 (minute 1), past
        // is (1 - 3 + 1440) % 1440 = 1438, which is 23:58, and ahead is 4, which is 00:04.
        int past = (minuteOfDay - 3 + 24 * 60) % (24 * 60), ahead = (minuteOfDay + 3) % (24 * 60);
        setTimes(past / 60, past % 60, ahead / 60, ahead % 60);

        // A package replacement is handled the same way as a boot.
        new BootReceiver().onReceive(ctx, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));

        assertEquals(2, scheduled().size());
        for (ScheduledAlarm alarm : scheduled()) {
            long wait = alarm.triggerAtTime - now;
            if (shadowOf(alarm.operation).getSavedIntent().getAction().contains("MORNING")) {
                // Morning has already passed today, so it waits for tomorrow: about 24 hours minus
                // 3 minutes, hence between 23 and 24 hours.
                assertTrue(wait > 23 * 3600_000L && wait < 24 * 3600_000L);
            } else {
                // Evening is still ahead today, so it fires within about 3 minutes; the bound of 4
                // minutes allows some slack.
                assertTrue(wait > 0 && wait < 4 * 60_000L);
            }
        }
    }

    @Test
    public void workerNotifiesOnceInsideItsWindow() {
        // As the cases read, the arguments are the clock time, the reminder time, when it was last
        // shown, and the start of today. They fix the window: on time and 15 minutes late both
        // show, while 16 minutes late or one minute early do not. A last-shown time before today
        // allows the reminder; one within today blocks it.
        long todayStart = ReminderWorker.startOfDay(Calendar.getInstance());
        assertTrue(ReminderWorker.shouldShowReminder(6, 0, 6, 0, 0, todayStart));
        assertTrue(ReminderWorker.shouldShowReminder(6, 15, 6, 0, todayStart - 1, todayStart));
        assertFalse(ReminderWorker.shouldShowReminder(6, 16, 6, 0, 0, todayStart));
        assertFalse(ReminderWorker.shouldShowReminder(5, 59, 6, 0, 0, todayStart));
        assertFalse(ReminderWorker.shouldShowReminder(6, 5, 6, 0, todayStart + 60_000, todayStart));

        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY);
        // Morning is due at the current minute and evening is twelve hours away, as in the saving
        // test.
        setTimes(h, now.get(Calendar.MINUTE), (h + 12) % 24, 0);
        ReminderWorker.checkAndShowReminders(ctx);
        assertEquals("Morning Bible Reminder",
                shadowOf(notes).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        // After clearing, a second check must post nothing, because the first check recorded that
        // the morning reminder was shown today.
        notes.cancelAll();
        ReminderWorker.checkAndShowReminders(ctx);
        assertEquals(0, shadowOf(notes).size());
    }

    @Test
    public void reminderListOpensTheFormAndDeletesOne() throws Exception {
        // Two rows are inserted straight into the table; the screen loads them on its executor, so
        // the executor is drained before counting.
        SQLiteDatabase db = new ReminderDbHelper(ctx).getWritableDatabase();
        for (String t : new String[]{"Pray", "Read"}) {
            ContentValues v = new ContentValues();
            v.put("title", t);
            v.put("date", "1-1-2030");
            v.put("time", "9:00 AM");
            db.insert("tbl_reminder", null, v);
        }
        MainActivity35 a = Robolectric.buildActivity(MainActivity35.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        drain(a.executor);
        assertEquals(2, list.getAdapter().getItemCount());

        // The create button starts the reminder form.
        a.findViewById(R.id.create_reminder).performClick();
        assertEquals(ReminderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // measure(0, 0) is UNSPECIFIED; the fixed layout that follows binds the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pray", ((TextView) row.findViewById(R.id.reminderTitle)).getText().toString());
        // Clicking a row asks for confirmation, and the positive button deletes that reminder.
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's click queues the delete; the delete posts a reload, which queues on the same executor.
        idle();
        drain(a.executor);
        drain(a.executor);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, rows("title = 'Pray'"));
        // Only the Pray row is gone, from both the list and the table, and a toast confirms the
        // delete.
        assertEquals("Reminder deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAllAsksThenEmptiesTheList() throws Exception {
        // One row holding only a title is enough to make the list non-empty.
        ContentValues v = new ContentValues();
        v.put("title", "Pray");
        new ReminderDbHelper(ctx).getWritableDatabase().insert("tbl_reminder", null, v);
        MainActivity35 a = Robolectric.buildActivity(MainActivity35.class).setup().get();
        drain(a.executor);
        assertEquals(1, a.reminders.size());

        // Clear asks first; confirming empties both the adapter and the table, using the same idle
        // and two drains as deleting a single row.
        shadowOf(a).clickMenuItem(R.id.clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        drain(a.executor);
        drain(a.executor);
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(0, rows("1"));

        // With nothing left, clear shows a hint toast instead of asking.
        shadowOf(a).clickMenuItem(R.id.clear);
        assertEquals("No Reminders Added. Create One.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills in the form as a user would and submits it: the date dialog gets today plus dayOffset
     * days, the time dialog gets 21:05, then the title is typed. Idling after each dialog lets its
     * callback update the form before the next step. A negative offset gives a past date.
     */
    private ReminderActivity form(String title, int dayOffset) {
        ReminderActivity a = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, dayOffset);
        a.dateButton.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.timeButton.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(21, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.titleInput.setText(title);
        a.submitButton.performClick();
        return a;
    }

    @Test
    public void setReminderStoresItAndItsAlarmNotifiesAndMarksItDone() throws Exception {
        ReminderActivity a = form("Evening psalm", 1);
        assertEquals("Alarm set", ShadowToast.getTextOfLatestToast());
        // The time button shows the 12-hour form; the stored row uses the same text and starts out
        // not completed.
        assertEquals("9:05 PM", a.timeButton.getText().toString());
        assertEquals(1, rows("title = 'Evening psalm' AND time = '9:05 PM' AND isCompleted = 0"));
        ScheduledAlarm alarm = scheduled().get(0);
        assertEquals("21:5", hm(alarm.triggerAtTime));

        // Firing posts notification 1, whose content intent opens NotificationMessageActivity
        // showing the reminder's title; by then the row is marked completed.
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification n = shadowOf(notes).getNotification(1);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        NotificationMessageActivity shown = Robolectric.buildActivity(NotificationMessageActivity.class, open).setup().get();
        assertEquals("Evening psalm", ((TextView) shown.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(1, rows("title = 'Evening psalm' AND isCompleted = 1"));

        // A later reminder's notification opens that reminder, not the earlier one.
        form("Night prayer", 2);
        // With two alarms scheduled, the one whose event extra names the new reminder is fired.
        // Its notification reuses id 1, and its intent must carry the new title.
        shadowOf(alarms).fireAlarm(scheduled().stream().filter(al ->
                "Night prayer".equals(shadowOf(al.operation).getSavedIntent().getStringExtra("event"))).findFirst().get());
        idle();
        open = shadowOf(shadowOf(notes).getNotification(1).contentIntent).getSavedIntent();
        assertEquals("Night prayer", open.getStringExtra("message"));
    }

    @Test
    public void pastTimeOrEmptyTitleIsRefused() {
        // A date of yesterday at 21:05 is refused as past, and tomorrow with an empty title is
        // refused as invalid; neither schedules an alarm or stores a row.
        form("Morning psalm", -1);
        assertEquals("Alarm setup failed: Time is in the past", ShadowToast.getTextOfLatestToast());
        form("", 1);
        assertEquals("Alarm setup failed: Invalid inputs", ShadowToast.getTextOfLatestToast());
        assertEquals(0, scheduled().size());
        assertEquals(0, rows("1"));
    }
}
