/*
 * Scrolls the matching verse screen's list so the verse at index comes into view. As a Runnable,
 * it can be posted to the UI thread.
 */
package app.bible.ui;

import com.smart.cross7.bible.VerseActivity;

/** Scrolls a verse screen to a verse index: kind 0 the GNB screen, kind 1 the NJB screen. */
public final class ScrollToVerseRunnable implements Runnable {
    public final Object activity;
    public final int index;
    public final int kind;

    public ScrollToVerseRunnable(Object activity, int index, int kind) {
        this.activity = activity;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 casts activity to the NJB VerseActivity, so a mismatched kind and
        // activity throw ClassCastException.
        switch (kind) {
            case 0:
                ((VerseActivity) activity).recyclerView.scrollToPosition(index);
                break;
            default:
                ((com.smart.cross7.bible_njb.VerseActivity) activity).verseRecycler.scrollToPosition(index);
                break;
        }
    }
}
