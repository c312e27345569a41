/*
 * Toggles a verse highlight off the UI thread. If the cached verse already has a reference, the
 * highlight is cleared; otherwise the given colour is stored. The value is written through the
 * repository by position and mirrored into the cached verse. UiStepTask(2) is then posted to the
 * UI thread.
 */
package app.bible.view;

import androidx.appcompat.widget.UiStepTask;

import com.smart.cross7.bible_njb.VerseActivity;

public final class UpdateHighlightTask implements Runnable {
    public final VerseActivity activity;
    public final int index;
    public final String color;
    public final int position;

    public UpdateHighlightTask(VerseActivity activity, int index, String color, int position) {
        this.activity = activity;
        this.index = index;
        this.color = color;
        this.position = position;
    }

    @Override
    public final void run() {
        VerseActivity verseActivity = this.activity;
        int index = this.index;
        String color = this.color;
        int position = this.position;
        BibleBookInfo bibleBookInfo = verseActivity.verses.get(index);
        // a verse that is already highlighted gets its highlight removed
        if (bibleBookInfo.reference != null) {
            color = null;
        }
        verseActivity.verseRepository.updateHighlight(color, position);
        // The cached entry receives exactly the value written, which is null when the highlight
        // was toggled off.
        bibleBookInfo.reference = color;
        verseActivity.runOnUiThread(new UiStepTask(2, verseActivity));
    }
}
