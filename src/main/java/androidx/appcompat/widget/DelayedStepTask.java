/*
 * Runs one of three delayed screen steps by action code: reading a chapter's completion and
 * setting the button label on the UI thread, moving a quiz on to its next question, or giving up a
 * pending ad load. Any other action does nothing.
 */
package androidx.appcompat.widget;

/**
 * The app's shared lambda group: new DelayedStepTask(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class DelayedStepTask implements Runnable {
    public final int action;
    public final Object target;

    public DelayedStepTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 2: {
                // GNB verse screen: read the chapter's completion off the UI thread, then show it.
                com.smart.cross7.bible.VerseActivity activity = (com.smart.cross7.bible.VerseActivity) target;
                // A status of 1 means completed; 0 or any other value shows the "Mark as
                // completed" label.
                boolean completed = activity.dbHelper.isChapterCompleted(activity.bookName, activity.chapterNumber) == 1;
                activity.runOnUiThread(() -> activity.markCompletedButton.setText(completed ? "Chapter completed" : "Mark as completed"));
                break;
            }
            case 4:
                // Bible Quiz: the next question, 2 s after an answer.
                ((com.smart.cross7.quiz.FiftyMainActivity) target).showNextQuestion();
                break;
            case 3: {
                // Daily Prayers: an ad load still pending after 5 s is given up.
                com.smart.cross7.daily.DayPrayersActivity activity = (com.smart.cross7.daily.DayPrayersActivity) target;
                // getAndSet reads and clears the flag in one step, so a second run finds it false
                // and leaves interstitialAd alone.
                if (activity.adLoadPending.getAndSet(false)) activity.interstitialAd = null;
                break;
            }
            default:
                break;
        }
    }
}
