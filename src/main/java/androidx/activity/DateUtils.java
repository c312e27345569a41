/*
 * Computes the next Sunday from the device clock and returns its formatted date and its
 * day-of-year number as strings.
 */
package androidx.activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * This week's Sunday (today when it is Sunday, else the coming one) as {date text, reading id},
 * the id being the Sunday's day of the year, the rule the Daily Missal uses to pick a reading.
 */
public final class DateUtils {
    public static String[] thisWeeksSunday() {
        Calendar calendar = Calendar.getInstance();
        // Days to add: Thursday (5) gives (1 - 5 + 7) % 7 = 3, and Sunday (1) gives 0, so the
        // result is always 0 to 6.
        calendar.add(Calendar.DAY_OF_YEAR, (Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7);
        String date = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(calendar.getTime());
        return new String[]{date, String.valueOf(calendar.get(Calendar.DAY_OF_YEAR))};
    }
}
