/*
 * Robolectric tests that start the missal's activities and check the intents they launch. They
 * also check what the screens write to the shared database through `ReadingDatabaseHelper`, to
 * shared preferences and to text to speech and the media player. The tests cover opening a day,
 * stepping through days, favourites, reflections, ads and the Sunday list. The statically imported
 * helpers start activities, click views, run the main looper and lay out lists, and `setUp` runs
 * before every test. Several checks depend on the current date, so expected values are computed
 * from `Calendar` at run time.
 */
package com.smart.cross7.readings;

import static com.smart.cross7.readings.Rd.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.readings.ui.ReadingDatabaseHelper;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.cross7.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** The Daily Missal, the reading screen, detail, favourites, reflections and Sunday readings. */
@RunWith(RobolectricTestRunner.class)
public class DailyMissalTest {
    @Before
    public void setUp() {
        Rd.setUp();
    }

    /** Today's screen opens the day's reading. */
    static void assertOpensDay(Intent opened, int plusDays) {
        // Computes the expected day from the current date. `add` rolls over year ends, so on 31
        // December a plus-one check expects day 1.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, plusDays);
        // The default of 0 is never a valid day of the year, so a missing extra fails the check.
        assertEquals(c.get(Calendar.DAY_OF_YEAR), opened.getIntExtra("reading", 0));
    }

    @Test
    public void dailyMissalOpensTodayTheMenuDaysTheCalendarDateAndTheSeason() throws Exception {
        DailyReadingsMainActivity a = start(DailyReadingsMainActivity.class, null);
        // Nothing is launched at first. Today's reading only opens after the main looper has run
        // one second.
        assertNull(next(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpensDay(next(a), 0);

        shadowOf(a).clickMenuItem(R.id.action_next_day);
        assertOpensDay(next(a), 1);
        shadowOf(a).clickMenuItem(R.id.action_previous_day);
        assertOpensDay(next(a), -1);
        // The upcoming Sunday, also where weeks start on Monday: 1 to 7 days ahead.
        Locale locale = Locale.getDefault();
        // A locale whose weeks start on Monday checks that the Sunday jump does not depend on the
        // first day of the week.
        Locale.setDefault(Locale.UK);
        try {
            shadowOf(a).clickMenuItem(R.id.action_sunday);
            Intent sunday = next(a);
            // `DAY_OF_WEEK` counts Sunday as 1 to Saturday as 7 in every locale. So on a Wednesday
            // (4) the expected jump is 8 - 4 = 4 days, and on a Sunday it is 7 days, the following
            // week.
            assertOpensDay(sunday, 8 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
            assertEquals(ReadingMainActivity.class.getName(), sunday.getComponent().getClassName());
        } finally {
            // Restores the locale so later tests keep the default.
            Locale.setDefault(locale);
        }

        // The listener the screen attached to its calendar, given a pick of 5 March 2025.
        CalendarView calendar = a.findViewById(R.id.calendar);
        // `CalendarView` keeps its listener inside a private delegate, which is reached by
        // reflection here.
        Field f = CalendarView.class.getDeclaredField("mDelegate");
        f.setAccessible(true);
        Object delegate = f.get(calendar);
        CalendarView.OnDateChangeListener listener = null;
        // Walks up the delegate's class hierarchy until some class declares a field of the
        // listener type. The field is read from the delegate object itself.
        for (Class<?> k = delegate.getClass(); listener == null; k = k.getSuperclass()) {
            for (Field g : k.getDeclaredFields()) {
                if (g.getType() == CalendarView.OnDateChangeListener.class) { g.setAccessible(true); listener = (CalendarView.OnDateChangeListener) g.get(delegate); }
            }
        }
        listener.onSelectedDayChange(calendar, 2025, Calendar.MARCH, 5);
        Intent picked = next(a);
        // 5 March 2025 is day 31 + 28 + 5 = 64, because 2025 is not a leap year. `Calendar.MARCH`
        // is month index 2.
        assertEquals(64, picked.getIntExtra("reading", 0));
        // The picked date reaches the reading screen as a "dd-MM-yyyy" string.
        assertEquals("05-03-2025", picked.getStringExtra("selectedDate"));

        click(a, R.id.season);
        assertEquals(SundayReadingsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void theReadingOfADateIsItsDayOfYearUpTo31DecemberOfALeapYear() throws Exception {
        DailyReadingsMainActivity a = start(DailyReadingsMainActivity.class, null);
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.DECEMBER, 30);
        a.openReadingForDate(c);
        // 2024 is a leap year, so 30 December is day 365.
        assertEquals(365, next(a).getIntExtra("reading", 0));
        c.set(2024, Calendar.DECEMBER, 31);
        a.openReadingForDate(c);
        Intent opened = next(a);
        assertEquals(366, opened.getIntExtra("reading", 0));
        // Day 366 exists only in leap years, and the opened screen shows it, so the database has a
        // row for id 366.
        assertEquals("Day 366", ((TextView) row(follow(opened)).findViewById(R.id.day)).getText().toString());
    }

    static long adFailures() {
        // Each failed interstitial load writes one "Ads" log line starting with this text, so the
        // count equals the number of load attempts that failed.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("Interstitial ad failed")).count();
    }

    @Test
    public void readingScreenRetriesAFailedAdEachMinuteOnlyUntilItIsDestroyed() {
        ActivityController<ReadingMainActivity> c = Robolectric.buildActivity(ReadingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadingMainActivity.class).putExtra("reading", 45)).setup();
        idle();
        long failures = adFailures();
        // The first load fails during setup, before any retry has fired.
        assertTrue(failures > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After 61 seconds exactly one more failure appears, so the retry waits about a minute and
        // runs once per failure.
        assertEquals(failures + 1, adFailures());
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Five minutes after destroy no further attempt is logged, so destroying the screen
        // cancels the pending retry.
        assertEquals(failures + 1, adFailures());
    }

    static View row(ReadingMainActivity a) {
        ListView list = a.findViewById(R.id.listView);
        // Builds row 0 straight from the adapter, so it works without a layout pass.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void readingScreenShowsTheDayAndItsButtonsWork() throws Exception {
        ReadingMainActivity a = start(ReadingMainActivity.class, new Intent().putExtra("reading", 45).putExtra("selectedDate", "14-02-2025"));
        // The title is the `selectedDate` extra as passed.
        assertEquals("14-02-2025", a.getTitle().toString());
        View row = row(a);
        assertEquals("Day 45", ((TextView) row.findViewById(R.id.day)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.reflections)).getText().toString().startsWith("Reflection for day 45"));
        assertTrue(((TextView) row.findViewById(R.id.gospel)).getText().toString().startsWith("Gospel for day 45"));

        Context ctx = RuntimeEnvironment.getApplication();
        row.findViewById(R.id.increaseFont).performClick();
        // One increase stores 20 and two decreases then store 16, so each click moves the size by
        // 2.
        assertEquals(20f, ctx.getSharedPreferences("fontSizePrefs", 0).getFloat("fontSize", 0), 0);
        row.findViewById(R.id.decreaseFont).performClick();
        row.findViewById(R.id.decreaseFont).performClick();
        assertEquals(16f, ctx.getSharedPreferences("fontSizePrefs", 0).getFloat("fontSize", 0), 0);

        row.findViewById(R.id.shareGospel).performClick();
        // The share buttons launch a chooser, and the actual share intent is carried in
        // `EXTRA_INTENT`.
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Gospel for day 45"));
        row.findViewById(R.id.shareReadings).performClick();
        share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("First Reading for day 45"));
        row.findViewById(R.id.shareReflections).performClick();
        share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Reflection for day 45"));

        row.findViewById(R.id.readers).performClick();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText().contains("Gospel for day 45"));

        // The play button sets `playing` and starts the media player, and the menu item pauses it
        // again.
        row.findViewById(R.id.togglePlayPause).performClick();
        assertTrue(a.playing);
        assertTrue(a.mediaPlayer.isPlaying());
        shadowOf(a).clickMenuItem(R.id.action_play_pause);
        assertFalse(a.mediaPlayer.isPlaying());

        shadowOf(a).clickMenuItem(R.id.rate);
        // Rating opens the store page for the app's package.
        assertEquals("market://details?id=com.smart.cross7", next(a).getDataString());
        shadowOf(a).clickMenuItem(R.id.shareContent);
        assertEquals(Intent.ACTION_SEND, next(a).getAction());

        row.findViewById(R.id.changeTheme).performClick();
        assertTrue(ctx.getSharedPreferences("themePrefs", 0).getBoolean("dark_mode", false));
        row.findViewById(R.id.finishActivity).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backShowsALoadedAdFirstThenLeaves() {
        InterstitialAd.fillNextLoadForTest();
        ReadingMainActivity a = start(ReadingMainActivity.class, new Intent().putExtra("reading", 45));
        assertNotNull(a.interstitialAd);
        a.onBackPressed();
        // With an ad loaded, back first shows the ad and does not finish the screen.
        assertFalse(a.isFinishing());
        assertTrue(InterstitialAd.dismissShownForTest());
        // The screen finishes only once the shown ad is dismissed.
        assertTrue(a.isFinishing());
    }

    @Test
    public void detailShowsAReadingStepsThroughDaysKeepsAFavouriteAndAddsAReflection() throws Exception {
        DetailReadingActivity a = start(DetailReadingActivity.class, new Intent().putExtra("reading_id", 10));
        assertEquals("Day 10", ((TextView) a.findViewById(R.id.detail_day)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.gospel_content)).getText().toString().startsWith("Gospel for day 10"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.reflections_content).getVisibility());
        click(a, R.id.detail_next_button);
        assertEquals("Day 11", ((TextView) a.findViewById(R.id.detail_day)).getText().toString());
        // Two steps back from day 11 land on day 9.
        click(a, R.id.detail_previous_button);
        click(a, R.id.detail_previous_button);
        assertEquals("Day 9", ((TextView) a.findViewById(R.id.detail_day)).getText().toString());

        click(a, R.id.favorite_button);
        assertEquals(1, favourites(9));
        // A newly started detail screen for day 9 shows the toggle checked, so its state is read
        // from the favorites table rather than kept in memory.
        assertTrue(((android.widget.ToggleButton) start(DetailReadingActivity.class, new Intent().putExtra("reading_id", 9)).findViewById(R.id.favorite_button)).isChecked());
        click(a, R.id.favorite_button);
        // A second click removes the row again.
        assertEquals(0, favourites(9));

        click(a, R.id.button_add_reflection);
        // The reflection screen is opened for the day currently shown, not the one the screen
        // started with.
        assertEquals(9, next(a).getIntExtra("EXTRA_READING_ID", 0));
    }

    static int favourites(int id) {
        try (Cursor c = ReadingDatabaseHelper.getDatabase().rawQuery("SELECT COUNT(*) FROM favorites WHERE id = ?", new String[]{"" + id})) {
            // `COUNT(*)` always returns one row, so `moveToFirst` succeeds even when nothing
            // matches.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void favouritesListOpensAndRemovesAReading() throws Exception {
        click(start(DetailReadingActivity.class, new Intent().putExtra("reading_id", 12)), R.id.favorite_button);
        ReflectionActivity r = start(ReflectionActivity.class, new Intent().putExtra("EXTRA_READING_ID", 12));
        shadowOf(r).clickMenuItem(R.id.favorite);
        FavoritesActivity f = follow(next(r));
        RecyclerView list = f.findViewById(R.id.recycler_view_favorites);
        // The list has no child views until it is laid out.
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Day 12 - Ordinary Time", ((TextView) row.findViewById(R.id.favorite_reading_title)).getText().toString());
        row.performClick();
        assertEquals(12, next(f).getIntExtra("reading_id", 0));
        row.findViewById(R.id.btn_remove_from_favorites).performClick();
        // Removing updates both the adapter and the table.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, favourites(12));
    }

    @Test
    public void reflectionsAreAddedExpandedEditedAndDeleted() throws Exception {
        ReflectionActivity a = start(ReflectionActivity.class, new Intent().putExtra("EXTRA_READING_ID", 20));
        assertTrue(((TextView) a.findViewById(R.id.edit_gospel_text)).getText().toString().startsWith("Gospel for day 20"));
        ((TextView) a.findViewById(R.id.edit_reflection)).setText("Love one another");
        click(a, R.id.button_save_reflection);
        RecyclerView list = a.findViewById(R.id.recycler_view_reflections);
        layout(list);
        View row = list.getChildAt(0);
        TextView text = row.findViewById(R.id.reflection_text);
        // The saved reflection shows after the blank line that separates it from the rest of the
        // row text.
        assertTrue(text.getText().toString().endsWith("\n\nLove one another"));
        text.performClick();
        // A click expands the text to unlimited lines.
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());

        row.findViewById(R.id.btn_update_reflection).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Edit Reflection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        find(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("Edited");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Index 0 is the newest reflection, because `readReflections` sorts by id descending.
        assertEquals("Edited", ReadingDatabaseHelper.getReflections(20).get(0).text);
        // Layout is repeated because the edit rebinds the list.
        layout(list);
        list.getChildAt(0).findViewById(R.id.btn_delete_reflection).performClick();
        idle();
        assertTrue(ReadingDatabaseHelper.getReflections(20).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());

        shadowOf(a).clickMenuItem(R.id.action_sunday_readings);
        assertEquals(SundayReadingsActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void sundayReadingsListTheYearsSundaysAndGoToThisWeeksSunday() throws Exception {
        SundayReadingsActivity a = start(SundayReadingsActivity.class, null);
        RecyclerView list = a.findViewById(R.id.sunday_readings_recycler_view);
        // A year has 52 or 53 Sundays, so at least 52 rows are expected.
        assertTrue(list.getAdapter().getItemCount() >= 52);
        String[] sunday = androidx.activity.DateUtils.thisWeeksSunday();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The screen opens with a dialog offering this week's Sunday.
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        layout(list);
        // Element 1 of the returned array is parsed as the reading id, and it is used to find that
        // Sunday's row.
        int pos = a.readingAdapter.findPositionById(Integer.parseInt(sunday[1]));
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        assertEquals(Integer.parseInt(sunday[1]), next(a).getIntExtra("reading_id", 0));
    }
}
