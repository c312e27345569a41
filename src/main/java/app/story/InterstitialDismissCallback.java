package app.story;

import ads.AdLoadError;

public final class InterstitialDismissCallback extends androidx.activity.result.c_2 {
    public final InterstitialLoadCallback owner;
    public InterstitialDismissCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Each of these callbacks drops the stored ad, so a new one must be loaded before another can
     * show.
     */
    @Override // androidx.activity.result.c_2
    public final void j() {
        this.owner.activity.interstitialAd = null;
    }

    @Override // androidx.activity.result.c_2
    public final void l(AdLoadError adLoadError) {
        this.owner.activity.interstitialAd = null;
    }

    @Override // androidx.activity.result.c_2
    public final void o() {
        this.owner.activity.interstitialAd = null;
    }
}
