package app.bible.ui;

import com.smart.cross7.bible.ChapterActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback that calls {@link ChapterActivity#showInterstitialAd()} on the associated
 * ChapterActivity when it is triggered.
 *
 * This class implements the {@link OnInitializationCompleteListener} interface.
 */
public final class ChapterRefreshCallback implements OnInitializationCompleteListener {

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
    public void onInitializationComplete(InitializationStatus status) {
        // Runs on whatever thread fires the refresh; no thread switch happens here.
        activity.showInterstitialAd();
    }
}
