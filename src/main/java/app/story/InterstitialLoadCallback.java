/*
 * Receives the result of an interstitial load for a DetailActivity and stores the loaded ad in the
 * activity's interstitialAd field, or clears that field on failure.
 */
package app.story;

import com.smart.cross7.story.DetailActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final DetailActivity activity;
    public InterstitialLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adLoadFailure) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAdManager) {
        DetailActivity detailActivity = this.activity;
        detailActivity.interstitialAd = interstitialAdManager;
        // Attaches a dismiss callback that holds this object, so later full-screen events can
        // reach the same activity and clear the ad.
        interstitialAdManager.setFullScreenContentCallback(new InterstitialDismissCallback(this));
    }
}
