/*
 * After Mobile Ads initialization, builds a default ad request and starts loading an interstitial
 * for GameDetailsActivity. The ad unit id comes from string resources, and the result goes to
 * InterstitialLoadListener, which stores it on the activity.
 */
package app.quiz;

import com.smart.cross7.R;
import com.smart.cross7.quiz.GameDetailsActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialLoadCallback implements OnInitializationCompleteListener {
    public final GameDetailsActivity activity;

    public InterstitialLoadCallback(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        GameDetailsActivity gameDetailsActivity = this.activity;
        AdRequest adRequestBuilder = new AdRequest.Builder().build();
        // The load runs asynchronously; the activity's interstitialAd field stays unchanged until
        // the listener's load callback fires.
        InterstitialAd.load(gameDetailsActivity, gameDetailsActivity.getResources().getString(R.string.admob_interstitial_id), adRequestBuilder, new InterstitialLoadListener(gameDetailsActivity));
    }
}
