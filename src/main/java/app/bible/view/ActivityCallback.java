/*
 * Hands the ads SDK's initialization callback to one of two screens, which then loads its
 * interstitial ad. The type code given to the constructor picks the screen, so target must be an
 * instance of the class that code expects or the cast fails.
 */
package app.bible.view;

import com.smart.cross7.bible_njb.ChapterActivity;
import com.smart.cross7.readings.ReadingMainActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ActivityCallback implements OnInitializationCompleteListener {

    public final AppCompatActivity target;

    public final int type;

    @Override
    public final void onInitializationComplete(InitializationStatus status) {

        // Type 0 means a ChapterActivity, and every other value falls to ReadingMainActivity.
        switch (this.type) {
            case 0:
                ChapterActivity chapterActivity = (ChapterActivity) this.target;

                chapterActivity.loadInterstitialAd();
                return;

            default:
                ReadingMainActivity readingMainActivity = (ReadingMainActivity) this.target;

                readingMainActivity.loadInterstitialAd();
                return;
        }
    }

    public ActivityCallback(AppCompatActivity hostActivity, int i) {

        this.type = i;
        this.target = hostActivity;
    }
}
