package app.quiz;

import ads.AdDisplayError;

/**
 * After any of these three callbacks, including a display error, the activity holds no
 * interstitial and cannot show the same one again.
 */
public final class AdCallbackAdapter extends androidx.activity.result.c_2 {
    public final InterstitialLoadListener listener;

    public AdCallbackAdapter(InterstitialLoadListener interstitialLoadListener) {
        this.listener = interstitialLoadListener;
    }

    @Override
    public final void j() {
        this.listener.activity.interstitialAd = null;
    }

    @Override
    public final void l(AdDisplayError adDisplayError) {
        this.listener.activity.interstitialAd = null;
    }

    @Override
    public final void o() {
        this.listener.activity.interstitialAd = null;
    }
}
