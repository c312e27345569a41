/*
 * Runs one step picked by action against its target screen. Case 5 reads the daily prayer entries
 * from the app's assets on whatever thread runs this task, then posts them to the UI thread
 * through an ActivityActionTask. Case 6 shows a short toast after a reminder is deleted, and any
 * other action does nothing.
 */
package androidx.appcompat.widget;

/**
 * The app's shared lambda group: new PrayerStepTask(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class PrayerStepTask implements Runnable {
    public final int action;
    public final Object target;

    public PrayerStepTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 5: {
                // Daily Prayers: load the prayer set (assets/daily_prayers.txt, "title|text" lines), then show it.
                com.smart.cross7.daily.DayPrayersActivity activity = (com.smart.cross7.daily.DayPrayersActivity) target;
                java.util.ArrayList<String[]> prayers = new java.util.ArrayList<>();
                try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(activity.getAssets().open("daily_prayers.txt"), "UTF-8"))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        // The split limit of 2 keeps any further bars inside the text, so "A|b|c"
                        // gives ["A", "b|c"]. Lines without a bar are skipped.
                        if (line.contains("|")) prayers.add(line.split("\\|", 2));
                    }
                } catch (java.io.IOException e) {
                    android.util.Log.e("DayPrayersActivity", "Error loading prayers", e);
                }
                // This step runs even after a read error, so the screen gets whatever rows were
                // read before the failure, possibly none.
                activity.runOnUiThread(new app.bible.view.ActivityActionTask(1, activity, prayers));
                break;
            }
            case 6:
                // Reminder list: the step after a delete that tells the user it is done.
                android.widget.Toast.makeText((com.smart.cross7.reminder.MainActivity35) target, "Reminder deleted", android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
