/*
 * Runs one of two chapter-screen steps chosen by action. Case 1 checks whether a chapter is
 * completed; if it is not, it writes isCompleted = 1, then updates the button and shows a toast on
 * the UI thread. Case 2 refreshes a verse list, and any other action does nothing.
 */
package androidx.activity;

/**
 * The app's shared lambda group: new ChapterStepTask(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class ChapterStepTask implements Runnable {
    public final int action;
    public final Object target;

    public ChapterStepTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1: {
                // GNB verse screen: mark the chapter completed in bible_gnb.db, off the UI thread.
                com.smart.cross7.bible.VerseActivity activity = (com.smart.cross7.bible.VerseActivity) target;
                // Only a status of 0 leads to the write; any other value, such as 1, posts
                // RunnableAction with code 0 instead.
                if (activity.dbHelper.isChapterCompleted(activity.bookName, activity.chapterNumber) == 0) {
                    android.database.sqlite.SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                    android.content.ContentValues values = new android.content.ContentValues();
                    values.put("isCompleted", 1);
                    db.update("chapters", values, "bookName = ? AND chapterNumber = ?", new String[]{activity.bookName, String.valueOf(activity.chapterNumber)});
                    db.close();
                    // The update and close finish before this lambda is posted, so the button text
                    // changes only after the row is saved.
                    activity.runOnUiThread(() -> {
                        activity.markCompletedButton.setText("Chapter completed");
                        android.widget.Toast.makeText(activity, "Chapter marked as completed.", android.widget.Toast.LENGTH_SHORT).show();
                    });
                } else {
                    activity.runOnUiThread(new app.bible.ui.RunnableAction(activity, 0));
                }
                break;
            }
            case 2:
                // NJB verse screen: redraw the list after a highlight is cleared.
                ((com.smart.cross7.bible_njb.VerseActivity) target).verseAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
