package app.bible.support;

import app.callback.ReadyCallback;

import com.smart.cross7.bible_rsv.RevisedStandardChapterActivity;

/**
 * Starts the chapter activity's chapter loading once the ready signal arrives.
 */
public final class ChapterRefreshCallback implements ReadyCallback {
    public final RevisedStandardChapterActivity activity;

    public ChapterRefreshCallback(RevisedStandardChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.startChapters();
    }
}
