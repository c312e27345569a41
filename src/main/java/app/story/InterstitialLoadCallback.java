package app.story;

import com.smart.cross7.story.DetailActivity;

import ads.AdLoadFailure;
import interstitial.AdLoadCallbackBase;
import interstitial.InterstitialAdManager;

public final class InterstitialLoadCallback extends AdLoadCallbackBase {
    public final DetailActivity activity;
    public InterstitialLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override // interstitial.AdLoadCallbackBase
    public final void onFailedToLoad(AdLoadFailure adLoadFailure) {
        // The field stays null, so code that checks it skips showing an ad.
        this.activity.interstitialAd = null;
    }

    @Override // interstitial.AdLoadCallbackBase
    public final void onLoaded(Object obj) {
        InterstitialAdManager interstitialAdManager = (InterstitialAdManager) obj;
        DetailActivity detailActivity = this.activity;
        // The callback attached next clears this field again, so each ad is held only until it
        // fires.
        detailActivity.interstitialAd = interstitialAdManager;
        interstitialAdManager.setContentCallback(new InterstitialDismissCallback(this));
    }
}
