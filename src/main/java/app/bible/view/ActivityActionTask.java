/*
 * Runs one of three UI updates on a given activity, picked by the integer mode fixed at
 * construction. Mode 0 reports a search failure with a toast and hides the loading indicator. Mode
 * 1 puts a prayer list adapter on a day-prayers screen. Any other mode passes a message string to
 * a music player's error handler. Each branch casts both the activity and the payload without
 * checking, so the caller must pair the mode with the matching activity type and payload type or
 * run() throws ClassCastException.
 */
package app.bible.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.smart.cross7.R;
import com.smart.cross7.bible_njb.SearchActivity;
import com.smart.cross7.daily.DayPrayersActivity;
import com.smart.cross7.song.MusicPlayerActivity;

import prayers.MainAdapterHolder;

import util.ViewExtKt;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * A Runnable that executes an operation on an Activity.
 */
public final class ActivityActionTask implements Runnable {
    public final Activity target;
    public final Object payload;
    public final int mode;

    public ActivityActionTask(final int mode, final Activity target, final Serializable payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final var activity = (SearchActivity) target;
                // In this mode the payload must be the Exception to report; its message goes into
                // the toast text.
                final var int_str = (Exception) payload;

                Toast.makeText(activity, "Error occurred: " + int_str.getMessage(), Toast.LENGTH_SHORT).show();
                activity.loadingIndicator.setVisibility(View.GONE);
                break;
            }

            case 1: {
                final var activity = (DayPrayersActivity) target;
                final var prayers = (List) payload;

                // Any failure while wiring the list is only logged, so the screen stays as it was
                // instead of crashing.
                try {
                    ListView listView = activity.findViewById(R.id.listView);
                    if (listView != null) {
                        ViewExtKt.observeListScroll(listView);
                        // The adapter also gets today's day of the year, for example 1 on January
                        // 1 or 32 on February 1.
                        listView.setAdapter(new MainAdapterHolder(activity, prayers,
                                Calendar.getInstance().get(Calendar.DAY_OF_YEAR)));
                    }
                } catch (Exception e) {
                    Log.e("DayPrayersActivity", "Error updating UI", e);
                }
                break;
            }

            // Every mode other than 0 and 1 ends up here, so a mistyped mode is treated as a music
            // player error.
            default: {
                final var activity = (MusicPlayerActivity) target;
                final var int_str = (String) payload;
                // The two -1 arguments are passed in place of codes, with the payload string as
                // the only real detail.
                activity.onPlayerError(-1, -1, int_str);
                
                break;
            }
        }
    }
}
