/*
 * Once the ads SDK finishes initializing, requests an interstitial ad for a DetailActivity. The
 * load result goes to InterstitialLoadCallback, which stores the ad on the activity for later
 * display.
 */
package app.story;

import com.smart.cross7.R;
import com.smart.cross7.story.DetailActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdCallback implements OnInitializationCompleteListener {
    public final DetailActivity activity;
    public InterstitialAdCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        DetailActivity activity = this.activity;
        AdRequest adRequestBuilder = new AdRequest.Builder().build();
        // The ad unit id comes from string resources. The request is only started here, after
        // initialization, and the status passed in is not checked.
        InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequestBuilder, new InterstitialLoadCallback(activity));
    }
}
