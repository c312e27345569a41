/*
 * Waits for Mobile Ads initialization to complete and only then asks BibleGamesActivity to load
 * its interstitial. Ad loading therefore never starts before the SDK is ready.
 */
package app.quiz;

import com.smart.cross7.quiz.BibleGamesActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class BibleGamesCallback implements OnInitializationCompleteListener {
    public final BibleGamesActivity activity;

    public BibleGamesCallback(BibleGamesActivity bibleGamesActivity) {
        this.activity = bibleGamesActivity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        BibleGamesActivity bibleGamesActivity = this.activity;
        bibleGamesActivity.loadInterstitialAd();
    }
}
