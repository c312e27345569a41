package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.smart.cross7.HomeActivity;

public final class HomeAdLoadCallback extends InterstitialAdLoadCallback {
   public final HomeActivity activity;

   public HomeAdLoadCallback(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      // helper is cleared on a failed load, so an ad stored by an earlier load is not kept.
      this.activity.helper = null;
      Log.i("TAG", error.getMessage());
   }

   @Override
   public final void onAdLoaded(InterstitialAd ad) {
      InterstitialAd loadedAd = ad;
      this.activity.helper = loadedAd;
      Log.i("TAG", "Ad was loaded.");
   }
}
