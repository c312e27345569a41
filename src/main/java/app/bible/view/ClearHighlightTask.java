/*
 * Clears one verse's highlight off the UI thread. It sets the cached verse's reference to null and
 * writes a null highlight through the repository for the given position. Then it posts a
 * ChapterStepTask with argument 2 back to the UI thread.
 */
package app.bible.view;

import androidx.activity.ChapterStepTask;

import com.smart.cross7.bible_njb.VerseActivity;

public final class ClearHighlightTask implements Runnable {
    public final VerseActivity activity;
    public final int index;
    public final int position;

    public ClearHighlightTask(VerseActivity activity, int index, int position) {
        this.activity = activity;
        this.index = index;
        this.position = position;
    }

    @Override
    public final void run() {
        VerseActivity verseActivity = this.activity;
        int index = this.index;
        int position = this.position;
        verseActivity.verses.get(index).reference = null;
        verseActivity.verseRepository.updateHighlight(null, position);
        verseActivity.runOnUiThread(new ChapterStepTask(2, verseActivity));
    }
}
