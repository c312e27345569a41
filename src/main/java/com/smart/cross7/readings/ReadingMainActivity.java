/*
 * Loads the readings for the id in the launching intent on a background task and shows them in a
 * list, while a second task builds a media player for a bundled audio track. The saved light or
 * dark theme is applied before the layout is inflated. The menu toggles playback, flips the theme
 * and restarts the screen, steps the list's font size up or down, opens the store page or shares a
 * store link. An interstitial ad is requested on resume and after an unhindered back press; when
 * one is held, back shows it instead, and the static helpers let the ad callback finish the plain
 * back step. Failed loads are retried after a minute until the screen is destroyed.
 */
package com.smart.cross7.readings;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.cross7.R;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.readings.ui.ReadingDatabaseHelper;
import app.readings.ui.ReadingListAdapter;
import app.readings.ui.PlaybackLoopListener;
import app.readings.ui.Reading;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Most state is public so the static tasks and the ad callbacks can read and write it through
 * their reference to the screen.
 */
public class ReadingMainActivity extends AppCompatActivity {
    /**
     * Holds a loaded ad ready to show; null while none is loaded, after a failed load and after
     * destroy.
     */
    public InterstitialAd interstitialAd;
    public static final int ZERO_PLACEHOLDER = 0;

    public ListView listView;
    public ReadingListAdapter adapter;
    public ArrayList<Reading> readingList;
    public MediaPlayer mediaPlayer;
    /**
     * Starts false, so the first play/pause press calls start.
     */
    public boolean playing = false;

    // Theme toggle
    public boolean darkMode;

    // Ad management flags
    public boolean backPressedAdPending = false;
    /**
     * Set before a load request and cleared in both load callbacks, so onResume, onBackPressed and
     * the retry never stack two requests.
     */
    public boolean adLoading = false;
    /**
     * Bound to the main looper so the delayed retry runs on the UI thread; onDestroy drops its
     * pending callbacks.
     */
    public final Handler adRetryHandler = new Handler(Looper.getMainLooper());

    @SuppressLint("StaticFieldLeak")
    public static class ReadingLoadTask extends AsyncTask<Void, Void, ArrayList<Reading>> {
        public final WeakReference<ReadingMainActivity> activityRef;

        public ReadingLoadTask(ReadingMainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ReadingMainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                // Cancelling here means onPostExecute is not delivered for this run.
                cancel(true);
            }
        }

        @Override
        public ArrayList<Reading> doInBackground(Void... voids) {
            ReadingMainActivity activity = activityRef.get();
            // A null result means the screen was gone; onPostExecute drops it, unlike an empty
            // list.
            if (activity == null || activity.isFinishing()) return null;

            try {
                ReadingDatabaseHelper databaseHelper = new ReadingDatabaseHelper(activity);
                ReadingDatabaseHelper.openDatabase();
                // Without the extra the id defaults to 0 and is passed on unchanged.
                int readingId = activity.getIntent().getIntExtra("reading", 0);
                ArrayList<Reading> data = databaseHelper.getReadings(readingId);
                databaseHelper.close();
                return data;
            } catch (Exception e) {
                Log.e("ReadingMainActivity", "Error fetching data", e);
                // On error an empty list is returned, so a first load leaves no adapter and a
                // later load empties the shown rows.
                return new ArrayList<>(); // empty list to be safe
            }
        }

        @Override
        public void onPostExecute(ArrayList<Reading> result) {
            super.onPostExecute(result);
            ReadingMainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;

            if (result == null) {
                Log.e("ReadingMainActivity", "updateListView: Received null newData");
                return;
            }

            final ListView listView = activity.listView;
            // The first result builds the adapter; later results replace its rows in place and
            // keep the same adapter on the list.
            if (activity.adapter == null) {
                activity.readingList = result;

                // On an empty first result the adapter stays null, so the font menu items do
                // nothing and the next result takes this branch again.
                if (!activity.readingList.isEmpty()) {
                    activity.adapter = new ReadingListAdapter(activity, activity.readingList);
                    listView.setAdapter(activity.adapter);
                    OverScrollDecoratorHelper.setUpOverScroll(listView);
                } else {
                    Log.e("ReadingMainActivity", "historyModelArrayList is empty or null.");
                }
            } else {
                try {
                    activity.adapter.readings.clear();
                    activity.adapter.readings.addAll(result);
                    activity.adapter.notifyDataSetChanged();
                } catch (IllegalArgumentException e) {
                    Log.e("ReadingMainActivity", "IllegalArgumentException in updateListView: ", e);
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static class MediaPlayerInitTask extends AsyncTask<Void, Void, MediaPlayer> {
        public final WeakReference<ReadingMainActivity> activityRef;

        public MediaPlayerInitTask(ReadingMainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public MediaPlayer doInBackground(Void... voids) {
            ReadingMainActivity activity = activityRef.get();
            if (activity == null) return null;

            try {
                // MediaPlayer.create returns null rather than throwing when it cannot prepare the
                // resource, so both paths end in a null result.
                return MediaPlayer.create(activity, R.raw.cool);
            } catch (Exception e) {
                Log.e("InitMediaPlayerTask", "Error initializing MediaPlayer: " + e.getMessage());
                return null;
            }
        }

        @Override
        public void onPostExecute(MediaPlayer result) {
            ReadingMainActivity activity = activityRef.get();
            if (activity == null) return;

            if (result == null) {
                Log.e("InitMediaPlayerTask", "MediaPlayer initialization failed.");
            } else {
                // Until this runs mediaPlayer is null and the play/pause item is ignored.
                activity.mediaPlayer = result;
                activity.mediaPlayer.setOnCompletionListener(new PlaybackLoopListener(activity));
            }
        }
    }

    /**
     * Writes the flipped value under the same key onCreate reads; recreate then runs onCreate
     * again, which applies the new theme.
     */
    public void toggleDarkMode() {
        SharedPreferences prefs = getSharedPreferences("themePrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Toggle the isDarkMode variable and save it to SharedPreferences
        darkMode = !darkMode;
        editor.putBoolean("dark_mode", darkMode);
        editor.apply();

        // Restart the activity manually to apply the theme change
        recreate(); // This will restart the Activity
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Retrieve the saved theme preference
        SharedPreferences prefs = getSharedPreferences("themePrefs", MODE_PRIVATE);
        // Defaults to false, so the light theme is used until the toggle is first pressed.
        darkMode = prefs.getBoolean("dark_mode", false);

        // Set the theme based on the saved preference
        setTheme(darkMode ? R.style.AppTheme_Dark : R.style.AppTheme);

        // Must follow setTheme, or the views would be inflated with the old theme.
        setContentView(R.layout.activity_reading_main);

        // Initialize ListView before executing AsyncTask
        listView = findViewById(R.id.listView);
        // listView is assigned first because the task's onPostExecute reads activity.listView.
        new ReadingLoadTask(this).execute();

        new MediaPlayerInitTask(this).execute();

        // Let the window extend beyond the screen decorations
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Lay the content out behind the status and navigation bars
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Combined with the no-limits window flag, the content draws under the status and
        // navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        // The title is only replaced when the launching intent carries a date string.
        String selectedDate = getIntent().getStringExtra("selectedDate");
        if (selectedDate != null) {
            setTitle(selectedDate);
        }

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, initializationStatus -> {
            // Optional: Log or handle SDK initialization status here
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.missal_year_2025, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_play_pause:
                // With no player yet, the press is consumed without changing the icon or the
                // playing flag.
                if (mediaPlayer != null) {
                    if (playing) {
                        mediaPlayer.pause();
                        item.setTitle("Play");
                        item.setIcon(R.drawable.play2); // Change to play icon
                    } else {
                        mediaPlayer.start();
                        item.setTitle("Pause");
                        item.setIcon(R.drawable.pausify); // Change back to pause icon
                    }
                    // Flipped only after a real start or pause, so the flag stays in step with the
                    // player.
                    playing = !playing; // Toggle play/pause state
                }
                return true;

            case R.id.toggle_dark_light:
                toggleDarkMode();
                return true;

            case R.id.plus:
                if (adapter != null) {
                    // With no stored size it starts from 16 and becomes 18; each press adds 2 with
                    // no upper limit.
                    float currentFontSize = adapter.fontSize != null ? adapter.fontSize : 16; // Default base size
                    currentFontSize += 2; // Increase font size
                    adapter.setFontSize(currentFontSize); // Update font size in the adapter
                    adapter.notifyDataSetChanged(); // Notify dataset change to refresh UI
                }
                return true;

            case R.id.minus:
                decreaseFontSize();
                return true;

            case R.id.rate:
                // The market scheme opens the store app's page for this package; without an app to
                // handle it a toast is shown.
                final String appPackageName = getPackageName(); // Get app's package name
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // If the Play Store is not available
                    Toast.makeText(this, R.string.play_store_not_found, Toast.LENGTH_SHORT).show();
                }
                return true;


            case R.id.shareContent:
                String appPackageN = getPackageName();
                String appName = getString(R.string.app_name);
                String shareMessage = getString(R.string.share) +
                        "\n\nhttps://play.google.com/store/apps/details?id=" +
                        appPackageN + "\n" + getString(R.string.share_addition);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName); // Set the app name as the subject/title
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage); // Set the share message
                // The share chooser starts in a fresh task that is left out of the recent apps
                // list.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                shareIntent.setType("text/plain"); // Indicate that we are sharing plain text

                try {
                    // Start the share intent
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    // No app is available to handle the intent
                    Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_SHORT).show();
                }
                return true;

            default:
                // Unhandled items go to the default handling, which returns false for unknown ids.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Mirrors the plus item but floors the size at 10, so 16 gives 14, 11 gives 10 and 10 stays
     * 10.
     */
    public void decreaseFontSize() {
        if (adapter != null) {
            float currentFontSize = adapter.fontSize != null ? adapter.fontSize : 16; // Default base size
            currentFontSize = Math.max(10, currentFontSize - 2); // Decrease font size, ensuring it doesn't go below a minimum size
            adapter.setFontSize(currentFontSize); // Update font size in the adapter
            adapter.notifyDataSetChanged(); // Notify dataset change to refresh UI
        }
    }

    @Override
    public void onBackPressed() {
        // With an ad held, back only shows it and marks the press as pending; the navigation
        // itself is left to the ad callback.
        if (interstitialAd != null) {
            backPressedAdPending = true;
            interstitialAd.show(this);
        } else {
            // Without an ad, back proceeds at once and a load starts so an ad may be ready for the
            // next press.
            super.onBackPressed();
            if (!adLoading) {
                loadInterstitialAd(); // Start loading the ad for future use
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player is released and nulled so later menu presses skip it.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release(); // Release the MediaPlayer resources
            mediaPlayer = null;
        }

        interstitialAd = null;
        // Drops any queued retry, so no load request is made for a destroyed screen.
        adRetryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the screen requests an ad only when none is held or in flight.
        if (interstitialAd == null && !adLoading) {
            loadInterstitialAd();
        }
    }

    public void loadInterstitialAd() {
        // A held ad or a request in flight makes this call a no-op.
        if (interstitialAd != null || adLoading) return; // Prevent multiple loads

        adLoading = true; // Mark as loading
        String adUnitId = getString(R.string.admob_interstitial_id);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The callback is an inner class, so it can set the fields of this screen directly.
        InterstitialAd.load(this, adUnitId, adRequest, new ReadingMainHost() {
            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                InterstitialAd ad = loadedAd;
                // Stored before the flag is cleared so that, on the main thread, a later load call
                // sees the held ad and returns early.
                interstitialAd = ad;
                adLoading = false; // Ad is loaded, reset flag

                // Set FullScreenContentCallback to handle ad events
                ad.setFullScreenContentCallback(new ReadingAdCallback(this));

                Log.d("Ads", "Interstitial ad loaded successfully");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("Ads", "Interstitial ad failed to load: " + loadAdError.getMessage());
                // Clearing the flag first lets the delayed retry pass the guard at the top of this
                // method.
                interstitialAd = null;
                adLoading = false; // Reset flag even on failure

                // Retry loading the ad after a delay, unless the screen is gone meanwhile
                if (!isDestroyed()) adRetryHandler.postDelayed(() -> loadInterstitialAd(), 60000);
            }
        });
    }

    /** The interstitial load callback; its ad callback reaches this screen through activity. */
    public abstract class ReadingMainHost extends InterstitialAdLoadCallback {
        public final ReadingMainActivity activity = ReadingMainActivity.this;
    }

    /** Back without the ad step, once the ad is dismissed. */
    public static void invokeSuperOnBackPressed(ReadingMainActivity activity) {
        activity.superOnBackPressed();
    }

    /** Back without the ad step, when the ad failed to show. */
    public static void invokeSuperOnBackPressedCallback(ReadingMainActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Exposes the plain back step, skipping the ad check in onBackPressed, to the static helpers,
     * since code outside this class cannot call super directly.
     */
    public void superOnBackPressed() {
        super.onBackPressed();
    }
}
