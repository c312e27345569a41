/*
 * Handles an interstitial ad's full-screen events for the reading activity reached through the
 * host's activity field. When the ad is dismissed or fails to show, it clears the activity's
 * interstitialAd. If a back press was held for the ad, it clears backPressedAdPending and carries
 * out the back navigation. Only dismissal starts loading a new ad.
 */
package com.smart.cross7.readings;

import android.util.Log;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.text.LogMessageBuilder;

public final class ReadingAdCallback extends FullScreenContentCallback {
    public final ReadingMainActivity.ReadingMainHost owner;

    public ReadingAdCallback(ReadingMainActivity.ReadingMainHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ReadingMainActivity activity = this.owner.activity;
        activity.interstitialAd = null;
        // The consumed ad is dropped first, so the activity never tries to show it twice.
        activity.loadInterstitialAd();
        ReadingMainActivity readingActivity = this.owner.activity;
        if (readingActivity.backPressedAdPending) {
            // The flag is reset before navigating, so the held back press is performed only once.
            readingActivity.backPressedAdPending = false;
            ReadingMainActivity.invokeSuperOnBackPressed(readingActivity);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("Ads", LogMessageBuilder.begin("The ad failed to show: ").append(adError.getMessage()).toString());
        ReadingMainActivity activity = this.owner.activity;
        // Unlike dismissal, a failed show does not request a new ad here.
        activity.interstitialAd = null;
        if (activity.backPressedAdPending) {
            activity.backPressedAdPending = false;
            ReadingMainActivity.invokeSuperOnBackPressedCallback(activity);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Ads", "The ad was shown.");
    }
}
