/*
 * Callback for the interstitial shown before a topic opens. Whether the ad is closed or fails to
 * show, the screen's ad reference is cleared and the stored intent is started from the screen's
 * context, so the topic opens in both cases.
 */
package app.prayer;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Opens the topic once the ad shown before it is closed (or could not show). */
public final class PrayerAdCallback extends FullScreenContentCallback {
    public final PrayerScreen screen;
    public final Intent intent;

    public PrayerAdCallback(PrayerScreen screen, Intent intent) {
        this.screen = screen;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        screen.interstitialAd = null;
        screen.context.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        screen.interstitialAd = null;
        screen.context.startActivity(intent);
    }
}
