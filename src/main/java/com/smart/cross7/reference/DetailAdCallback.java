/*
 * Reacts to an interstitial ad's full-screen events by updating ad state on the owner's detail
 * object. Showing the ad clears the stored ad and records the time it was shown, and dismissing it
 * asks for a reload.
 */
package com.smart.cross7.reference;

import android.util.Log;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class DetailAdCallback extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad was dismissed.");
        // Dismissal is the only event here that requests a new ad; a failed show only logs.
        owner.detail.reloadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "Ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        owner.detail.interstitialAd = null;
        owner.detail.lastAdShownAt = System.currentTimeMillis();
    }

    // Constructor that takes reference to Owner for accessing methods like reloadAd
    public final BiblicalActivityDetail.Owner owner;

    public DetailAdCallback(BiblicalActivityDetail.Owner owner) {
        this.owner = owner;
    }
}
