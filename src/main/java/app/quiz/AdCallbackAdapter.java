/*
 * Clears the interstitial stored on GameDetailsActivity once the ad has been shown, dismissed or
 * has failed to show. The activity is reached through the load listener that installed this
 * callback, so a used ad object is never kept around for reuse.
 */
package app.quiz;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdCallbackAdapter extends FullScreenContentCallback {
    public final InterstitialLoadListener listener;

    public AdCallbackAdapter(InterstitialLoadListener interstitialLoadListener) {
        this.listener = interstitialLoadListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.listener.activity.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adDisplayError) {
        this.listener.activity.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The field is cleared as soon as the ad appears, not only on dismissal, so nothing can
        // try to show it a second time.
        this.listener.activity.interstitialAd = null;
    }
}
