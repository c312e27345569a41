/*
 * The chapter grid for one RSV book. onCreate reads the book from the intent extras, marks the
 * chapters listed as completed in BiblePrefs, and shows them four to a row. A tap either shows the
 * loaded interstitial and opens the chapter once the ad is gone, or opens the chapter at once;
 * either way, startChapters then asks for the next ad. Load state lives in interstitialAd, the
 * isPending flag, and a main-thread handler that carries the timeout.
 */
package com.smart.cross7.bible_rsv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.smart.cross7.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.bible.support.ChapterAdapter;
import app.bible.support.ChapterLaunchCallback;
import app.bible.support.ChapterRefreshCallback;
import app.bible.support.SelectionState;
import app.bible.support.VerseRecord;
import app.bible.ui.RunnableAction;
import app.listeners.MultiActionClickListener;
import base.HostActivity;
import listeners.ChapterSelectListener;

/** The chapters of one RSV book; a tap opens the verses (after the interstitial, when one is loaded). */
public class RevisedStandardChapterActivity extends HostActivity implements ChapterSelectListener {
    public String bookName;
    public String shortName;
    public String totalVerses;
    public ArrayList<SelectionState> chapterList = new ArrayList<>();
    public InterstitialAd interstitialAd;
    /**
     * True while a load request is out; getAndSet in startChapters keeps at most one request in
     * flight.
     */
    public final AtomicBoolean isPending = new AtomicBoolean(false);
    /**
     * Holds the last AdRequest built.
     */
    public Object pendingValue;
    /**
     * Posts the load timeout on the main thread; the load callbacks clear everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        MobileAds.initialize(this, new ChapterRefreshCallback(this));
        // -1 when the extra is absent.
        int bookCode = getIntent().getIntExtra("book_id", -1);
        bookName = getIntent().getStringExtra("book_name");
        shortName = getIntent().getStringExtra("short_title");
        totalVerses = getIntent().getStringExtra("total_verse");
        setTitle("Book Of " + bookName);
        // Stored as comma-separated chapter numbers per book code; wrapping the value in commas
        // lets each number match whole. For example, "2,11" becomes ",2,11,", so chapter 11
        // matches ",11," while chapter 1 looks for ",1," and finds nothing. An empty value gives
        // ",," and marks no chapter.
        String done = "," + getSharedPreferences("BiblePrefs", Context.MODE_PRIVATE).getString("completed_chapters_" + bookCode, "") + ",";
        for (int n = 1; n <= VerseRecord.chapterCount(bookCode); n++) {
            SelectionState chapter = new SelectionState(bookCode, n);
            chapter.selected = done.contains("," + n + ",");
            chapterList.add(chapter);
        }
        RecyclerView recyclerView = findViewById(R.id.chapterRecyclerView);
        // Four chapters per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new ChapterAdapter(this, chapterList, this));
        findViewById(R.id.buttonBookDetails).setOnClickListener(new MultiActionClickListener(1, this));
    }

    @Override
    public void onChapterSelected(int position) {
        if (interstitialAd != null) {
            // This callback replaces the one set in onAdLoaded for this showing, so the tapped
            // position is known when the ad closes.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Cleared first, so a later tap does not try to show the spent ad.
                    interstitialAd = null;
                    openChapter(position);
                    startChapters();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    // A failed show follows the dismiss path, so the tap still opens the chapter
                    // and a new load starts.
                    onAdDismissedFullScreenContent();
                }
            });
            interstitialAd.show(this);
        } else {
            openChapter(position);
            startChapters();
        }
    }

    public void openChapter(int position) {
        Intent intent = new Intent(this, RevisedStandardVerseActivity.class);
        // Passes the grid item's start field as chapter_id.
        intent.putExtra("chapter_id", chapterList.get(position).start);
        intent.putExtra("book_name", bookName);
        intent.putExtra("total_chapters", chapterList.size());
        // A one-based chapter number: the first cell, at index 0, sends 1; total_chapters is the
        // grid size.
        intent.putExtra("position", position + 1);
        startActivity(intent);
    }

    /** Loads the next interstitial; a request that gets no answer within 10 s is dropped. */
    public void startChapters() {
        // Returns when a load is already pending; otherwise marks one as pending.
        if (isPending.getAndSet(true)) return;
        AdRequest request = new AdRequest.Builder().build();
        pendingValue = request;
        handler.postDelayed(new RunnableAction(this, 2), 10000L);
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Clears everything queued on the handler, which removes the 10 s timeout.
                handler.removeCallbacksAndMessages(null);
                // Lets the next startChapters call send a new request.
                isPending.set(false);
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new ChapterLaunchCallback(RevisedStandardChapterActivity.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                handler.removeCallbacksAndMessages(null);
                isPending.set(false);
                // With no ad after a failure, the next tap opens the chapter directly.
                interstitialAd = null;
            }
        });
    }
}
