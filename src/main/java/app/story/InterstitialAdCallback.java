package app.story;

import com.smart.cross7.R;
import com.smart.cross7.story.DetailActivity;

import ads.AdRequestBuilder;
import initialization.InitializationListener;
import interstitial.InterstitialAdManager;

public final class InterstitialAdCallback implements InitializationListener {
    public final DetailActivity activity;
    public InterstitialAdCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override // initialization.InitializationListener
    public final void onInitialized() {
        DetailActivity activity = this.activity;
        int sinceId = DetailActivity.DEFAULT_VALUE;
        AdRequestBuilder.Builder builder = new AdRequestBuilder.Builder();
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(builder);
        // The ad unit id comes from resources. InterstitialLoadCallback receives the result and
        // stores the ad on the activity.
        InterstitialAdManager.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequestBuilder, new InterstitialLoadCallback(activity));
    }
}
