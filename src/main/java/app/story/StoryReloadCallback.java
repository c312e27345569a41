package app.story;

import com.smart.cross7.story.BibleStoryActivity;

import initialization.InitializationListener;

public final class StoryReloadCallback implements InitializationListener {
    public final BibleStoryActivity activity;
    public StoryReloadCallback(BibleStoryActivity activity) {
        this.activity = activity;
    }

    /**
     * When initialization finishes, starts loading an interstitial for the story list.
     */
    @Override // initialization.InitializationListener
    public final void onInitialized() {
        BibleStoryActivity activity = this.activity;
        int sinceId = BibleStoryActivity.DEFAULT_VALUE;
        activity.loadInterstitialAd();
    }
}
