/*
 * Writes the load result into DayPrayersActivity's interstitialAd and clears adLoadPending on both
 * success and failure.
 */
package dailytasks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.cross7.daily.DayPrayersActivity;

/** Keeps the Daily Prayers interstitial once loaded; a failed load leaves none. Either way the load is over. */
public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final DayPrayersActivity activity;

    public AdLoadCallback(DayPrayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        // Cleared after the ad is stored, so code that sees the flag false already finds the ad
        // set.
        activity.adLoadPending.set(false);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Nulled on failure so an ad kept from an earlier load is not shown later.
        activity.interstitialAd = null;
        activity.adLoadPending.set(false);
    }
}
