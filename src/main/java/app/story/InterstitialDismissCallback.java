/*
 * Reacts to an interstitial ad's full-screen events by clearing the DetailActivity's stored ad. It
 * is reached through the load callback that created it.
 */
package app.story;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;
    public InterstitialDismissCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.activity.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adLoadError) {
        this.owner.activity.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The field is also cleared as soon as the ad is shown, so it no longer holds an ad that
        // has already been displayed.
        this.owner.activity.interstitialAd = null;
    }
}
