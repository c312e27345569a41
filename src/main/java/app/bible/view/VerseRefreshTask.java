/*
 * Runnable that smoothly scrolls the activity's verse RecyclerView to the stored adapter position
 * when it runs.
 */
package app.bible.view;

import com.smart.cross7.bible_njb.VerseActivity;

public final class VerseRefreshTask implements Runnable {

    public final VerseActivity activity;
    public final int chapterIndex;

    public VerseRefreshTask(VerseActivity activity, int chapterIndex) {
        this.activity = activity;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final void run() {
        VerseActivity verseActivity = activity;
        verseActivity.verseRecycler.smoothScrollToPosition(chapterIndex);
    }


}
