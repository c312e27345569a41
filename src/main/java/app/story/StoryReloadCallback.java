/*
 * Once ad SDK initialization completes, asks the BibleStoryActivity to load its interstitial ad.
 */
package app.story;

import com.smart.cross7.story.BibleStoryActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class StoryReloadCallback implements OnInitializationCompleteListener {
    public final BibleStoryActivity activity;
    public StoryReloadCallback(BibleStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        BibleStoryActivity activity = this.activity;
        activity.loadInterstitialAd();
    }
}
