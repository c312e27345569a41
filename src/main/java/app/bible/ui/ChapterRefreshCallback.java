package app.bible.ui;

import com.smart.cross7.bible.ChapterActivity;

import callback.DataRefreshCallback;

/**
 * Callback that calls {@link ChapterActivity#showInterstitialAd()} on the associated
 * ChapterActivity when it is triggered.
 *
 * This class implements the {@link DataRefreshCallback} interface.
 */
public final class ChapterRefreshCallback implements DataRefreshCallback {

    // The ChapterActivity whose method is called.
    public final ChapterActivity activity;

    /**
     * Constructor for the ChapterRefreshCallback class.
     */
    public ChapterRefreshCallback(ChapterActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the interstitial ad on every refresh. The activity must be non-null.
     */
    @Override
    public void onDataRefresh() {
        // Runs on whatever thread fires the refresh; no thread switch happens here.
        activity.showInterstitialAd();
    }
}
