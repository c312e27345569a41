/*
 * Both full-screen outcomes, dismissal and failure to show, go through the same finishOnce. The
 * Daily Prayers screen therefore closes whether or not the ad was seen.
 */
package dailytasks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.cross7.daily.DayPrayersActivity;

/** Closes Daily Prayers once the back interstitial is dismissed or cannot show (once, shared with the timeout). */
public final class AdDismissCallback extends FullScreenContentCallback {
    public final DayPrayersActivity activity;
    /**
     * A one-element array, so the same flag object can be shared with and flipped by other code
     * holding it. Whichever path sets it first is the one that finishes the activity.
     */
    public final boolean[] finished;

    public AdDismissCallback(DayPrayersActivity activity, boolean[] finished) {
        this.activity = activity;
        this.finished = finished;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        finishOnce();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        finishOnce();
    }

    private void finishOnce() {
        if (!finished[0]) {
            finished[0] = true;
            activity.finish();
        }
    }
}
