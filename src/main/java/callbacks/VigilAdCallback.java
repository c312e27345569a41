/*
 * Whether the interstitial is dismissed or fails to show, this callback clears the activity's ad,
 * starts HomeActivity and finishes the topic screen, so both outcomes end on the home screen.
 */
package callbacks;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.topic.VigilMainActivity;

/** After the ad shown by the topic screen's home button: go home. */
public final class VigilAdCallback extends FullScreenContentCallback {
    public final VigilMainActivity activity;

    public VigilAdCallback(VigilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        goHome();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        goHome();
    }

    public void goHome() {
        // Cleared so the same one-shot ad object is not shown again from this screen.
        activity.interstitialAd = null;
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
