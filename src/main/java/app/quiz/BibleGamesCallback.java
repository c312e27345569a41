package app.quiz;

import com.smart.cross7.quiz.BibleGamesActivity;

import callbacks.CompletionListener;

/**
 * Completion hook that starts loading an interstitial ad on the games activity.
 */
public final class BibleGamesCallback implements CompletionListener {
    public final BibleGamesActivity activity;

    public BibleGamesCallback(BibleGamesActivity bibleGamesActivity) {
        this.activity = bibleGamesActivity;
    }

    @Override
    public final void onComplete() {
        BibleGamesActivity bibleGamesActivity = this.activity;
        int defaultValue = BibleGamesActivity.DEFAULT_VALUE;
        bibleGamesActivity.loadInterstitialAd();
    }
}
