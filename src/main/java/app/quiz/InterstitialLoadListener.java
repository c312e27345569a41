package app.quiz;

import com.smart.cross7.quiz.GameDetailsActivity;

import ads.AdLoadError;
import interstitial.AdLoadCallbackBase;
import interstitial.InterstitialAdManager;

public final class InterstitialLoadListener extends AdLoadCallbackBase {
    public final GameDetailsActivity activity;

    public InterstitialLoadListener(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adLoadError) {
        // A failed load leaves no ad, so callers must check interstitialAd for null before showing
        // it.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        // The loaded object must be an InterstitialAdManager; anything else throws
        // ClassCastException.
        InterstitialAdManager interstitialAdManager = (InterstitialAdManager) loaded;
        this.activity.interstitialAd = interstitialAdManager;
        // Attached so that the stored reference is cleared again through AdCallbackAdapter.
        interstitialAdManager.setContentCallback(new AdCallbackAdapter(this));
    }
}
