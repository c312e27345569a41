/*
 * Starts the chapters of a RevisedStandardChapterActivity as soon as the ads library reports that
 * initialization has finished.
 */
package app.bible.support;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.smart.cross7.bible_rsv.RevisedStandardChapterActivity;

public final class ChapterRefreshCallback implements OnInitializationCompleteListener {
    public final RevisedStandardChapterActivity activity;

    public ChapterRefreshCallback(RevisedStandardChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status is never inspected, so the chapters start even if some ad adapters failed to
        // initialize.
        activity.startChapters();
    }
}
