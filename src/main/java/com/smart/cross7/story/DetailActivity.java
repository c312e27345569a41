/*
 * Shows one Bible story, with its title, text and reference read from the "story_title",
 * "story_content" and "story_verse" intent extras. A missing extra is replaced by fallback text.
 * The scroll view gets a vertical bounce overscroll effect. Pressing back shows the interstitial
 * if interstitialAd holds one; otherwise back behaves as normal. On destroy, the callback is
 * detached from any ad that is still held.
 */
package com.smart.cross7.story;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.smart.cross7.R;

import base.HostActivity;

import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.story.InterstitialAdCallback;

public class DetailActivity extends HostActivity {
    public InterstitialAd interstitialAd;
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        com.google.android.gms.ads.MobileAds.initialize(this, new InterstitialAdCallback(this));
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollStory);
        ScrollViewOverScrollDecorAdapter viewScrollAdapter = new ScrollViewOverScrollDecorAdapter(scrollView);
        new VerticalOverScrollBounceEffectDecorator(viewScrollAdapter);
        TextView titleTextView = (TextView) findViewById(R.id.detailTitle);
        TextView contentTextView = (TextView) findViewById(R.id.detailContent);
        TextView verseTextView = (TextView) findViewById(R.id.detailVerse);
        String title = getIntent().getStringExtra("story_title");
        String content = getIntent().getStringExtra("story_content");
        String verse = getIntent().getStringExtra("story_verse");

        titleTextView.setText(title != null ? title : "Title not available");
        contentTextView.setText(content != null ? content : "Content not available");
        // The prefix is added only when an extra is present; for example "Luke 2:1-20" becomes
        // "Reference: Luke 2:1-20".
        verseTextView.setText(verse != null ? "Reference: " + verse : "Reference not available");
        Window window = this.getWindow();
        window.setStatusBarColor(Color.parseColor("#000000"));
    }

    @Override
    protected void onDestroy() {
        // Clears the callback once destroyed, as BibleStoryActivity does.
        if (interstitialAd != null) { interstitialAd.setFullScreenContentCallback(null); }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (interstitialAd != null) {
            // When an ad is shown, this back press does not reach super, so the activity stays
            // open behind the ad.
            interstitialAd.show(this);
        }
        else { super.onBackPressed(); }
    }

}
