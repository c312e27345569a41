/*
 * Renders one topic from the "title" and "detail" extras, with the body parsed as HTML in compact
 * mode. The home button is wired to ActionClickListener case 8 with this activity as target. The
 * interstitial load runs last and stores its ad in interstitialAd.
 */
package com.smart.cross7.topic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.cross7.R;

import app.ui.endicon.ActionClickListener;
import base.HostActivity;

/** One Bible topic: its title and HTML page, with a button home (after the loaded ad, if any). */
public class VigilMainActivity extends HostActivity {
    /**
     * Null until onAdLoaded runs. It is assigned only on a successful load, so a failed load
     * leaves it null.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vigil_main);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        ((TextView) findViewById(R.id.detailTitle)).setText(title);
        ((TextView) findViewById(R.id.detailBody)).setText(
                HtmlCompat.fromHtml(String.valueOf(getIntent().getStringExtra("detail")), HtmlCompat.FROM_HTML_MODE_COMPACT));
        findViewById(R.id.homeButton).setOnClickListener(new ActionClickListener(8, this));
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }
}
