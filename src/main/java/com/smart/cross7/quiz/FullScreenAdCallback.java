package com.smart.cross7.quiz;

import android.util.Log;

import androidx.activity.result.c_2;

import util.LogMessageBuilder;

import x2.b_2;

/**
 * Both callbacks clear the activity's ad reference and showing flag, whether the ad was dismissed
 * or failed to show. Only dismissal goes on to continueAfterAd.
 */
public final class FullScreenAdCallback extends c_2 {
    public final BibleGamesActivity.AdOwner owner;
    
    @Override
    public final void j() {
      BibleGamesActivity activity = this.owner.activity;
      activity.interstitialAd = null;
      activity.adShowing = false;
      activity.continueAfterAd();
    }
    
    @Override
    public final void l(b_2 error) {
      BibleGamesActivity activity = this.owner.activity;
      activity.interstitialAd = null;
      activity.adShowing = false;
      Log.e("AdMob", LogMessageBuilder.start("Failed to show ad: ").append(error.b).toString());
    }
    
    @Override
    public final void o() {}
    
    public FullScreenAdCallback(BibleGamesActivity.AdOwner owner) {
      this.owner = owner;
    }
}
