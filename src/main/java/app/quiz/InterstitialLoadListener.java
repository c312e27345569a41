/*
 * Receives the interstitial load result. On success it stores the ad on the activity and attaches
 * an AdCallbackAdapter; on failure it clears the field, so callers see null.
 */
package app.quiz;

import com.smart.cross7.quiz.GameDetailsActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final GameDetailsActivity activity;

    public InterstitialLoadListener(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAdManager) {
        this.activity.interstitialAd = interstitialAdManager;
        // The adapter holds this listener to reach the same activity, and clears the stored ad
        // once it has been shown or has failed.
        interstitialAdManager.setFullScreenContentCallback(new AdCallbackAdapter(this));
    }
}
