/*
 * Reacts to a full-screen ad shown from a RevisedStandardChapterActivity. On dismissal it clears
 * the activity's held ad and then starts the chapters; a failure to show only clears the ad.
 */
package app.bible.support;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.smart.cross7.bible_rsv.RevisedStandardChapterActivity;

public final class ChapterLaunchCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final RevisedStandardChapterActivity activity;

    public ChapterLaunchCallback(RevisedStandardChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Ad dismissed → start chapters
        activity.interstitialAd = null; // clear the ad

        // Posting to the main looper runs startChapters on the UI thread, after this callback has
        // returned.
        new Handler(Looper.getMainLooper()).post(() -> activity.startChapters());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
        activity.interstitialAd = null; // fallback
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Ad shown, do nothing
    }

}
