package com.smart.cross7.story;

import androidx.activity.result.c_2;

import ads.AdLoadError;

/**
 * Callback attached to a loaded story-list interstitial. It reaches the activity through
 * owner.activity.
 */
public final class InterstitialAdCallback extends c_2 {
    public final BibleStoryActivity.InterstitialLoadCallback owner;
    @Override public final void o() {
        owner.activity.interstitialAd = null;
    }

    public InterstitialAdCallback(BibleStoryActivity.InterstitialLoadCallback owner) {
        super();
        this.owner = owner;
    }

    // Reloads the interstitial once the shown ad is closed
    @Override public final void j() {
        owner.activity.loadInterstitialAd();
    }

    @Override public final void l(AdLoadError adError) {
        owner.activity.interstitialAd = null;
    }
}
