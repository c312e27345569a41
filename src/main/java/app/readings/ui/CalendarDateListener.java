/*
 * Turns a date picked in a CalendarView into a Calendar and passes it to the activity's
 * openReadingForDate.
 */
package app.readings.ui;

import android.widget.CalendarView;

import com.smart.cross7.readings.DailyReadingsMainActivity;

import java.util.Calendar;

public final class CalendarDateListener implements CalendarView.OnDateChangeListener {

    public final DailyReadingsMainActivity activity;

    public CalendarDateListener(DailyReadingsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Both CalendarView and Calendar count months from zero, so month passes through
        // unchanged; hour, minute and second keep the current time from getInstance.
        calendar.set(year, month, dayOfMonth);
        activity.openReadingForDate(calendar);
    }
}
