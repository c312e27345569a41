/*
 * Runnable that acts on one of two activity types, chosen by type: a VerseActivity scroll or a
 * RevisedStandardVerseActivity button update, with value giving the scroll position or the
 * completion state.
 */
package app.bible.view;

import app.bible.support.VerseNavClickListener;
import base.HostActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class VerseUiTask implements Runnable {
    public final HostActivity target;
    public final int type;
    public final int value;

    /**
     * The argument order differs from the field names: position is stored in value and index is
     * stored in type.
     */
    public VerseUiTask(HostActivity activityInstance, int position, int index) {
        this.type = index;
        this.target = activityInstance;
        this.value = position;
    }

    // Type 0 scrolls the verse list; any other type refreshes the mark-as-read button.
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                final VerseActivity verseActivity = (VerseActivity) target;
                verseActivity.verseRecycler.smoothScrollToPosition(value);
                break;
            default:
                // A target that is not of the class this type expects throws ClassCastException.
                final RevisedStandardVerseActivity rsvActivity = (RevisedStandardVerseActivity) target;
                // When value is 1, the button shows the chapter-completed text and gets a
                // VerseNavClickListener with code 1. Any other value shows mark_as_read and
                // removes the click listener, though the button stays enabled.
                if (value == 1) {
                    rsvActivity.markCompletedButton.setEnabled(true);
                    rsvActivity.markCompletedButton.setText(rsvActivity.getResources().getString(R.string.chapter_completed_progress));
                    rsvActivity.markCompletedButton.setOnClickListener(new VerseNavClickListener(rsvActivity, 1));
                } else {
                    rsvActivity.markCompletedButton.setText(rsvActivity.getResources().getString(R.string.mark_as_read));
                    rsvActivity.markCompletedButton.setEnabled(true);
                    rsvActivity.markCompletedButton.setOnClickListener(null);
                }
                break;
        }
    }
}
