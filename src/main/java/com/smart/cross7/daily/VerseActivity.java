/*
 * Sets up the daily verse screen on the day prayers layout and runs a DailyVerseTask with this
 * activity on a new single-thread executor. getDayOfYear reports today's day of the year in the
 * default time zone.
 */
package com.smart.cross7.daily;

import android.os.Bundle;

import com.smart.cross7.R;

import base.HostActivity;

import dailytasks.DailyVerseTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VerseActivity extends HostActivity {

    public static final int INITIAL_INDEX = 0;

    public VerseActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_prayers);
        setTitle("Daily Verse");
        ExecutorService service = Executors.newSingleThreadExecutor();

        service.execute(new DailyVerseTask(this));
    }

    public final int getDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR is 1-based: 1 on the first day of the year, up to 365 or 366.
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
