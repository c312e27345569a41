/*
 * Runs off the UI thread: reads the verse lines from assets and picks one by the activity's day of
 * year. It then posts the text to the dailyVerse view through runOnUiThread.
 */
package dailytasks;

import android.util.Log;
import android.widget.TextView;

import com.smart.cross7.R;
import com.smart.cross7.daily.VerseActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Background step of Daily Verse: picks the day-of-year's verse from assets/daily_verses.txt ("reference|text" lines) and shows it. */
public final class DailyVerseTask implements Runnable {
    public final VerseActivity activity;

    public DailyVerseTask(VerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<String[]> verses = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(activity.getAssets().open("daily_verses.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Lines without a pipe are skipped. split with limit 2 keeps any later pipes
                // inside the text part.
                if (line.contains("|")) verses.add(line.split("\\|", 2));
            }
        } catch (Exception e) {
            Log.e("DailyVerseTask", "Error loading verses", e);
            return;
        }
        // Day 1 takes the first line. With 30 verses, day 40 gives (40 - 1) % 30 = 9, the tenth
        // verse, so the list repeats every 30 days.
        String[] verse = verses.get((activity.getDayOfYear() - 1) % verses.size());
        // Shows the verse text first, then a blank line, then the reference.
        activity.runOnUiThread(() -> ((TextView) activity.findViewById(R.id.dailyVerse)).setText(verse[1] + "\n\n" + verse[0]));
    }
}
