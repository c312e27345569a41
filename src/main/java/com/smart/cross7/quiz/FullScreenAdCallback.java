package com.smart.cross7.quiz;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.text.LogMessageBuilder;

/**
 * Both callbacks clear the activity's ad reference and loaded flag, whether the ad was dismissed
 * or failed to show. Only dismissal goes on to continueAfterAd.
 */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final BibleGamesActivity activity;
    
    @Override
    public final void onAdDismissedFullScreenContent() {
      activity.interstitialAd = null;
      activity.adLoaded = false;
      activity.continueAfterAd();
    }
    
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
      activity.interstitialAd = null;
      activity.adLoaded = false;
      Log.e("AdMob", LogMessageBuilder.start("Failed to show ad: ").append(error.getMessage()).toString());
    }
    
    @Override
    public final void onAdShowedFullScreenContent() {}
    
    public FullScreenAdCallback(BibleGamesActivity activity) {
      this.activity = activity;
    }
}
