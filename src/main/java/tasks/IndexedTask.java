/*
 * Both handled cases change views or show toasts, so run must happen on the UI thread.
 */
package tasks;

/**
 * The app's shared lambda group: new IndexedTask(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class IndexedTask implements Runnable {
    public final int action;
    public final Object target;

    public IndexedTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1:
                // Bible Highlights: the options could not be built.
                android.widget.Toast.makeText((com.smart.cross7.BibleHighlightListActivity) target, "Could not load the highlight options", android.widget.Toast.LENGTH_SHORT).show();
                break;
            case 3: {
                // NJB verse screen: the chapter was just marked completed.
                com.smart.cross7.bible_njb.VerseActivity activity = (com.smart.cross7.bible_njb.VerseActivity) target;
                // Sets the same completed label that ProgressRunnable gives for progress 1, then
                // confirms with a short toast.
                activity.markCompletedButton.setText(com.smart.cross7.R.string.chapter_completed_progress);
                android.widget.Toast.makeText(activity, "Chapter marked as completed.", android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            // Any other action value does nothing.
            default:
                break;
        }
    }
}
