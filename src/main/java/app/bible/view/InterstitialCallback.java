/*
 * Handles the end of a ChapterActivity interstitial ad by clearing the activity's ad reference,
 * whether the ad was dismissed or failed to show.
 */
package app.bible.view;

import android.os.Handler;
import android.os.Looper;

import com.smart.cross7.bible_njb.ChapterActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final ChapterActivity activity;

    public InterstitialCallback(ChapterActivity chapterActivity) {
        this.activity = chapterActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ChapterActivity chapterActivity = this.activity;
        chapterActivity.interstitialAd = null;
        // Only a dismissal posts a ScreenStepTask with code 4 to the main thread; a failure to
        // show skips this step.
        new Handler(Looper.getMainLooper()).post(new androidx.activity.ScreenStepTask(4, this));
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adLoadError) {
        ChapterActivity chapterActivity = this.activity;
        chapterActivity.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
