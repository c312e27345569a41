/*
 * Runs the daily prayers screen together with an interstitial ad and a rating prompt. onCreate
 * runs a PrayerStepTask on a short-lived executor, starts one ad load, and installs a back
 * handler. That handler shows the ad when interstitialAd holds one and otherwise just finishes.
 * onResume stores the first launch time and shows a rate dialog once three days have passed
 * without a rating. Delayed tasks go through mainHandler, which onDestroy clears.
 */
package com.smart.cross7.daily;

import app.listeners.CloseDialogClickListener;
import app.listeners.DismissClickListener;
import app.listeners.RateAppClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PrayerStepTask;
import androidx.appcompat.widget.DelayedStepTask;

import com.smart.cross7.R;

import base.AdShowTimeoutTask;
import base.HostActivity;

import dailytasks.AdDismissCallback;
import dailytasks.AdLoadCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class DayPrayersActivity extends HostActivity {

    public static final int INITIAL_INDEX = 0;

    public InterstitialAd interstitialAd;
    /**
     * Set to true when a load starts; in the code here it returns to false only if starting the
     * load throws.
     */
    public final AtomicBoolean adLoadPending = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DayPrayersActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_prayers);
        setTitle("Daily Prayers");

        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new PrayerStepTask(5, this));
        // shutdown right after execute still lets the queued task run; it only blocks further
        // submissions.
        service.shutdown();

        loadInterstitialAd();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (interstitialAd != null) {
                    // A one-element array gives the timeout task and the dismiss callback the same
                    // mutable flag.
                    final boolean[] isFinishing = {false};
                    // Queued 1500 ms ahead, before show is attempted, so it runs even if the ad
                    // never reports back.
                    mainHandler.postDelayed(new AdShowTimeoutTask(DayPrayersActivity.this, 1, isFinishing), 1500);

                    try {
                        interstitialAd.setFullScreenContentCallback(new AdDismissCallback(DayPrayersActivity.this, isFinishing));
                        interstitialAd.show(DayPrayersActivity.this);
                    } catch (Exception e) {
                        Log.e("DayPrayersActivity", "Error showing ad", e);
                        finish();
                    }
                } else {
                    DayPrayersActivity.this.finish();
                }
            }
        });
    }

    private void loadInterstitialAd() {
        // Only one load at a time
        if (adLoadPending.getAndSet(true)) return;

        // Posted before the request is built, so it runs 5000 ms later whether or not the load
        // succeeds.
        mainHandler.postDelayed(new DelayedStepTask(3, this), 5000);

        try {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            String adUnitId = getResources().getString(R.string.admob_interstitial_id);

            // Loading is asynchronous; the outcome arrives at AdLoadCallback, not here.
            InterstitialAd.load(this, adUnitId, adRequest, new AdLoadCallback(this));
        } catch (Exception e) {
            adLoadPending.set(false);
            Log.e("DayPrayersActivity", "Error loading ad", e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        interstitialAd = null;
        // A null token removes every pending callback and message on this handler, including the
        // timeout and delayed tasks.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume(); // always call this

        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        // A stored 0, or no entry at all, means no first launch has been recorded yet.
        long firstLaunchTime = prefs.getLong("first_launch_time", 0);
        boolean hasRated = prefs.getBoolean("has_rated", false);

        // Set the first launch time if not already set
        if (firstLaunchTime == 0) {
            firstLaunchTime = System.currentTimeMillis();
            prefs.edit().putLong("first_launch_time", firstLaunchTime).apply();
        }

        long currentTime = System.currentTimeMillis();
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms; the L suffix makes the product a long.
        long TRIAL_PERIOD_MILLIS = 3 * 24 * 60 * 60 * 1000L; // 3 days

        // Checked on every resume, so once three days have passed the dialog appears on each
        // resume until has_rated is stored as true.
        if (!hasRated && (currentTime - firstLaunchTime >= TRIAL_PERIOD_MILLIS)) {
            new AlertDialog.Builder(this)
                    .setTitle("Rate Us")
                    .setMessage("If you enjoy using our app, would you mind taking a moment to rate it? It won’t take more than a minute. Thanks for your support!")
                    .setPositiveButton("Rate Now", new RateAppClickListener(this, prefs))
                    .setNegativeButton("No, Thanks", new CloseDialogClickListener())
                    .setNeutralButton("Remind Me Later", new DismissClickListener())
                    .create()
                    .show();
        }
    }
}
