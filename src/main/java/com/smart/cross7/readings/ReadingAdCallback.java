package com.smart.cross7.readings;

import android.util.Log;

import androidx.activity.result.c_2;

import ads.AdLoadError;

import util.LogMessageBuilder;

/**
 * Ad callbacks for ReadingMainActivity. A Back press held back for an ad is replayed only once,
 * because each path clears backPressedAdPending before replaying it.
 */
public final class ReadingAdCallback extends c_2 {
    public final ReadingMainActivity.ReadingMainHost owner;

    public ReadingAdCallback(ReadingMainActivity.ReadingMainHost owner) {
        this.owner = owner;
    }

    @Override
    public final void j() {
        ReadingMainActivity activity = this.owner.activity;
        // The used ad is dropped and a new one requested before Back continues, so a fresh ad can
        // load for the next time.
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
        ReadingMainActivity activity2 = this.owner.activity;
        if (activity2.backPressedAdPending) {
            activity2.backPressedAdPending = false;
            ReadingMainActivity.invokeSuperOnBackPressed(activity2);
        }
    }

    @Override
    public final void l(AdLoadError adError) {
        Log.e("Ads", LogMessageBuilder.begin("The ad failed to show: ").append(adError.message).toString());
        ReadingMainActivity activity = this.owner.activity;
        activity.interstitialAd = null;
        // The flag is reset before invoking, so a repeated callback cannot replay Back twice.
        if (activity.backPressedAdPending) {
            activity.backPressedAdPending = false;
            ReadingMainActivity.invokeSuperOnBackPressedCallback(activity);
        }
    }

    @Override
    public final void o() {
        Log.d("Ads", "The ad was shown.");
    }
}
