/*
 * target must be the NJB VerseActivity. progress 1 gives the completed label, and every other
 * value gives the mark-as-read label.
 */
package progress;

import com.smart.cross7.R;
import com.smart.cross7.bible_njb.VerseActivity;

/** Shows a chapter's completion on the NJB verse screen's mark-read button (type 1). */
public final class ProgressRunnable implements Runnable {
    public final int progress;
    public final int type;
    public final Object target;

    public ProgressRunnable(int progress, int type, Object target) {
        this.progress = progress;
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        // The cast is unchecked until run, so a wrong target fails only when this executes.
        VerseActivity activity = (VerseActivity) target;
        activity.markCompletedButton.setText(progress == 1 ? R.string.chapter_completed_progress : R.string.mark_as_read);
    }
}
