/*
 * Shows a theme page from the launching intent's "title" and "content" extras, then starts an
 * interstitial load once the views are filled. Owner, the load callback, writes the loaded ad back
 * into interstitialAd. onBackPressed reads that field, so the ad can only appear on a Back that
 * comes after the load has finished.
 */
package com.smart.cross7.reference;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.cross7.R;

import base.HostActivity;

/**
 * One Bible reference theme: its title and its HTML citations. An interstitial is kept loaded and
 * shown on Back, at most once a minute.
 */
public class BiblicalActivityDetail extends HostActivity {
    public static int REQUEST_CODE = 1;
    public InterstitialAd interstitialAd;
    /**
     * Epoch milliseconds of the last show. It starts at 0, so the first Back after a load passes
     * the one-minute check.
     */
    public long lastAdShownAt;

    /** The interstitial load callback; DetailAdCallback reaches the screen through detail. */
    public static final class Owner extends InterstitialAdLoadCallback {
        public final BiblicalActivityDetail detail;

        public Owner(BiblicalActivityDetail detail) {
            this.detail = detail;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The ad is stored on the activity rather than kept here, because onBackPressed is
            // what shows it.
            detail.interstitialAd = ad;
            ad.setFullScreenContentCallback(new DetailAdCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_detail);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        ((TextView) findViewById(R.id.detailTitle)).setText(title);
        ((TextView) findViewById(R.id.detailBody)).setText(
                HtmlCompat.fromHtml(String.valueOf(getIntent().getStringExtra("content")), HtmlCompat.FROM_HTML_MODE_COMPACT));
        reloadAd();
    }

    public void reloadAd() {
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), new AdRequest.Builder().build(), new Owner(this));
    }

    @Override
    public void onBackPressed() {
        // Both conditions must hold: an ad has loaded, and more than 60000 ms have passed since
        // lastAdShownAt. Otherwise Back just closes the screen.
        if (interstitialAd != null && System.currentTimeMillis() - lastAdShownAt > 60000) {
            interstitialAd.show(this);
        }
        super.onBackPressed();
    }
}
