/*
 * Fills the Bible Topic list from the rows of QualeTo.topics, wrapping each one as a PrayerItem
 * inside a PrayerScreen adapter. An interstitial is then loaded and handed to the adapter's
 * interstitialAd field, so the adapter holds the ad, not the activity.
 */
package com.smart.cross7.topic;

import android.os.Bundle;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.cross7.R;

import java.util.ArrayList;

import app.prayer.PrayerItem;
import app.prayer.PrayerScreen;
import app.qualeto.QualeTo;
import base.HostActivity;

/** "Bible Topic": the topics of QualeTo.topics; a row opens the topic's page. */
public class ReadingListActivity extends HostActivity {
    /**
     * Kept as a field so the load callback can still reach the adapter after onCreate has
     * returned.
     */
    public PrayerScreen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_list);
        setTitle("Bible Topics");
        ArrayList<PrayerItem> items = new ArrayList<>();
        for (String[] topic : QualeTo.topics) items.add(new PrayerItem(topic[0], topic[1]));
        // Created before the ad load starts, so the callback never finds screen null.
        screen = new PrayerScreen(this, items);
        ((ListView) findViewById(R.id.titleList)).setAdapter(screen);
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        screen.interstitialAd = ad;
                    }
                });
    }
}
