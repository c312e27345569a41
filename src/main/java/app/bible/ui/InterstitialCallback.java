package app.bible.ui;

import android.os.Handler;
import android.os.Looper;

import com.smart.cross7.bible.ChapterActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad callback for the ChapterActivity's interstitial ad.
 */
public final class InterstitialCallback extends FullScreenContentCallback {

    // The ChapterActivity that holds the interstitial ad.
    public final ChapterActivity activity;

    public InterstitialCallback(ChapterActivity activity) {
        this.activity = activity;
    }

    /**
     * The ad reference is cleared first. The posted TaskRunnable (kind 0) then calls
     * showInterstitialAd on the main thread.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // Release the ad object.
        activity.interstitialAd = null;

        // Run the follow-up task on the main thread.
        new Handler(Looper.getMainLooper()).post(
                new TaskRunnable(0, this)
        );
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Release the ad object so it is not used again.
        activity.interstitialAd = null;
    }

    /**
     * Intentionally empty.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        // Nothing to do.
    }
}
