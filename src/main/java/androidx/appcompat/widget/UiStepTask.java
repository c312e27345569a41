/*
 * Runs one screen step picked by action: cases refresh a list adapter, scroll a list, open a
 * reading for the current date, or record an RSV chapter as read. Case 3 does its highlighter and
 * preference work on the calling thread and posts each outcome back through runOnUiThread. The
 * other cases touch views directly, so they belong on the UI thread.
 */
package androidx.appcompat.widget;

import android.content.Context;

/**
 * The app's shared lambda group: new UiStepTask(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class UiStepTask implements Runnable {
    public final int action;
    public final Object target;

    public UiStepTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1:
                // Landing: the categories are in, show them.
                ((com.smart.cross7.LandingBibleMainActivity) target).adapter.notifyDataSetChanged();
                break;
            case 3: {
                // RSV mark-as-read: stores the chapter as completed (and in BiblePrefs for the chapter grid).
                com.smart.cross7.bible_rsv.RevisedStandardVerseActivity a = (com.smart.cross7.bible_rsv.RevisedStandardVerseActivity) target;
                try {
                    // Only a result of 0 from findHighlight takes the marking path. Any other
                    // value posts the UiUpdateTask step instead.
                    if (a.highlighter.findHighlight(a.bookName, a.versePosition) == 0) {
                        a.highlighter.markCompleted(a.bookName, a.versePosition);
                        android.content.SharedPreferences prefs = a.getSharedPreferences("BiblePrefs", Context.MODE_PRIVATE);
                        String done = prefs.getString("completed_chapters_" + a.chapterId, "");
                        // Each chapterId has its own comma-joined list. An empty value with
                        // versePosition 4 becomes "4", and a later 7 makes it "4,7".
                        prefs.edit().putString("completed_chapters_" + a.chapterId, done.isEmpty() ? "" + a.versePosition : done + "," + a.versePosition).apply();
                        a.runOnUiThread(new app.bible.view.VerseUiTask(a, 1, 1));
                    } else {
                        a.runOnUiThread(new app.bible.support.UiUpdateTask(a, 0));
                    }
                } catch (Exception e) {
                    // Any exception from the highlighter or the preferences lands here and posts a
                    // ChapterLoadRunnable in place of either result.
                    a.runOnUiThread(new app.bible.support.ChapterLoadRunnable(a, 1));
                }
                break;
            }
            // Calendar.getInstance() gives the current date and time in the default time zone.
            case 4:
                // Daily Missal: open today's reading.
                ((com.smart.cross7.readings.DailyReadingsMainActivity) target).openReadingForDate(java.util.Calendar.getInstance());
                break;
            // The cast expects the list to use a LinearLayoutManager; any other manager type
            // throws ClassCastException when this runs.
            case 5:
                // Sunday readings: scroll to the first item.
                ((androidx.recyclerview.widget.LinearLayoutManager) ((com.smart.cross7.readings.SundayReadingsActivity) target).recyclerView.getLayoutManager()).scrollToPosition(0);
                break;
            case 2:
                // NJB verse screen: redraw the list after a highlight is set or removed.
                ((com.smart.cross7.bible_njb.VerseActivity) target).verseAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
