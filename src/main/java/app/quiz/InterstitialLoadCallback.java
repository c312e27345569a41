package app.quiz;

import com.smart.cross7.R;
import com.smart.cross7.quiz.GameDetailsActivity;

import ads.AdRequestBuilder;
import callbacks.CompletionListener;
import interstitial.InterstitialAdManager;

/**
 * Requests an interstitial with a default ad request and the unit id from resources.
 * InterstitialLoadListener stores the result on the activity.
 */
public final class InterstitialLoadCallback implements CompletionListener {
    public final GameDetailsActivity activity;

    public InterstitialLoadCallback(GameDetailsActivity gameDetailsActivity) {
        this.activity = gameDetailsActivity;
    }

    @Override
    public final void onComplete() {
        GameDetailsActivity gameDetailsActivity = this.activity;
        int defaultValue = GameDetailsActivity.DEFAULT_VALUE;
        gameDetailsActivity.getClass();
        AdRequestBuilder.Builder builder = new AdRequestBuilder.Builder();
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(builder);
        InterstitialAdManager.load(gameDetailsActivity, gameDetailsActivity.getResources().getString(R.string.admob_interstitial_id), adRequestBuilder, new InterstitialLoadListener(gameDetailsActivity));
    }
}
