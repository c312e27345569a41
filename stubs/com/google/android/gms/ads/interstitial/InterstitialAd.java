// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (the SDK is not served).
// Every load answers "no fill" on the main looper, so no ad is ever shown. Only a test can make the next
// load succeed (fillNextLoadForTest); such an ad reports "shown" on show() and is dismissed by dismissShownForTest().
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
   private static boolean fillNextLoad;
   private static InterstitialAd shown;
   private FullScreenContentCallback callback;

   /**
    * The context, ad unit ID and request are ignored, whereas GMA uses them to fetch an ad.
    */
   public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
      boolean fill = fillNextLoad;
      fillNextLoad = false;
      new Handler(Looper.getMainLooper()).post(() -> {
         if (fill) {
            loadCallback.onAdLoaded(new InterstitialAd());
         } else {
            loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
         }
      });
   }

   public void setFullScreenContentCallback(FullScreenContentCallback callback) {
      this.callback = callback;
   }

   /**
    * The activity is ignored and nothing is displayed, unlike GMA; this only fires the shown
    * callback at once.
    */
   public void show(Activity activity) {
      shown = this;
      if (callback != null) callback.onAdShowedFullScreenContent();
   }

   /** Test hook: the next load succeeds. */
   public static void fillNextLoadForTest() {
      fillNextLoad = true;
   }

   /** Dismisses the ad last shown (as the user closing it) and returns whether there was one. */
   public static boolean dismissShownForTest() {
      InterstitialAd ad = shown;
      shown = null;
      if (ad != null && ad.callback != null) ad.callback.onAdDismissedFullScreenContent();
      return ad != null;
   }
}
