/*
 * Handles the full-screen events of BibleStoryActivity's interstitial. When the ad is shown or
 * fails to show, it clears the activity's stored ad so a used ad is not kept. When the ad is
 * dismissed, it asks the activity to load the next one.
 */
package com.smart.cross7.story;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final BibleStoryActivity.InterstitialLoadCallback owner;
    @Override public final void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }

    public InterstitialAdCallback(BibleStoryActivity.InterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    // Reloads the interstitial once the shown ad is closed
    @Override public final void onAdDismissedFullScreenContent() {
        owner.activity.loadInterstitialAd();
    }

    @Override public final void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.interstitialAd = null;
    }
}
