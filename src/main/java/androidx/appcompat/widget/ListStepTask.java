/*
 * Runs one of four list-screen steps by action code: filling the home grid, loading per-book
 * reading progress, scrolling the Sunday readings list to the top, or showing an error toast on
 * the verse screen. The grid and progress branches build data on the calling thread and pass
 * display work to runOnUiThread. Any other action does nothing.
 */
package androidx.appcompat.widget;

/**
 * The app's shared lambda group: new ListStepTask(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class ListStepTask implements Runnable {
    public final int action;
    public final Object target;

    public ListStepTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 2: {
                // Home grid: the tiles, built off the UI thread, then shown.
                com.smart.cross7.HomeActivity a = (com.smart.cross7.HomeActivity) target;
                // Each addItem call passes title, icon resource, screen class and subtitle, in
                // that order, and the ten calls set the grid order.
                a.addItem("Good News", com.smart.cross7.R.drawable.bible_ios, com.smart.cross7.bible.BookActivity.class, "GNB Bible Version");
                a.addItem("New Jerusalem", com.smart.cross7.R.drawable.bible_ios, com.smart.cross7.bible_njb.BookActivity.class, "NJB Bible Version");
                a.addItem("Revised Standard", com.smart.cross7.R.drawable.bible_ios, com.smart.cross7.bible_rsv.RevisedStandardBookActivity.class, "RSV Bible Version");
                a.addItem("Daily Prayers", com.smart.cross7.R.drawable.hands_in_prayers, com.smart.cross7.daily.DayPrayersActivity.class, "Your Daily Prayers");
                a.addItem("Daily Verses", com.smart.cross7.R.drawable.bible_filled, com.smart.cross7.daily.VerseActivity.class, "Daily Verses");
                a.addItem("Morning Prayers", com.smart.cross7.R.drawable.iterate2, com.smart.cross7.MorningPrayerActivity.class, "Routine Prayers");
                a.addItem("Night Prayers", com.smart.cross7.R.drawable.hands_in_prayers, com.smart.cross7.NightPrayerActivity.class, "Night Prayers");
                a.addItem("Inspiration Verses", com.smart.cross7.R.drawable.calendar, com.smart.cross7.InspirationActivity.class, "Get Inspired");
                a.addItem("Dreams", com.smart.cross7.R.drawable.dreams, com.smart.cross7.DreamActivity.class, "Types Of Dreams");
                a.addItem("Feedback", com.smart.cross7.R.drawable.information, com.smart.cross7.SettingsMainActivity.class, "Contact Us");
                // a.adapter is evaluated when this line runs, not when the UI thread runs the
                // reference, so a null adapter throws NullPointerException here.
                a.runOnUiThread(a.adapter::notifyDataSetChanged);
                break;
            }
            case 5: {
                // RSV progress: per-book percentages off the UI thread, then the list and its rows.
                com.smart.cross7.bible_rsv.completed.RevisedStandardProgressActivity a = (com.smart.cross7.bible_rsv.completed.RevisedStandardProgressActivity) target;
                // The helper is created on first use and kept on the activity, so later runs reuse
                // it.
                if (a.progressHelper == null) a.progressHelper = new highlight.Highlighter(a);
                // Each pair is a book name and its percentage, as the click handler below passes
                // first as chapterName and second as percentCompleted.
                java.util.ArrayList<android.util.Pair<String, Integer>> list = a.progressHelper.bookProgress();
                a.runOnUiThread(() -> {
                    // items is assigned before setAdapter, so the list is bound with the new data.
                    a.progressAdapter.items = list;
                    a.listView.setAdapter(a.progressAdapter);
                    // pos indexes the same list captured above, so each row matches its chart
                    // extras; the int cast unboxes the Integer second.
                    a.listView.setOnItemClickListener((parent, view, pos, id) -> a.startActivity(new android.content.Intent(a, com.smart.cross7.bible_rsv.completed.RevisedStandardChartActivity.class)
                            .putExtra("chapterName", list.get(pos).first).putExtra("percentCompleted", (int) list.get(pos).second)));
                });
                break;
            }
            case 6:
                // Sunday readings: the asked-for reading is not listed, so scroll to the first item.
                ((androidx.recyclerview.widget.LinearLayoutManager) ((com.smart.cross7.readings.SundayReadingsActivity) target).recyclerView.getLayoutManager()).scrollToPosition(0);
                break;
            case 4:
                // NJB verse screen: marking the chapter completed failed.
                android.widget.Toast.makeText((com.smart.cross7.bible_njb.VerseActivity) target, "An error occurred.", android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
