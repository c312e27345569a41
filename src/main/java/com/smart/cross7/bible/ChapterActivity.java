/*
 * Shows the chapters of one book in a four-column grid and opens the reading screen for a tapped
 * chapter, with interstitial ads tied into that navigation. onCreate reads the book extras, builds
 * the chapter list from a fixed code-to-count table and gives it to the adapter, which reports
 * taps back through onChapterSelected. A tap either shows an already loaded ad and navigates once
 * the ad closes, or navigates at once. Both paths then call showInterstitialAd to load the next
 * ad. The tap, back-press and destroy paths share the ad reference, the load-in-progress flag and
 * its timeout handler.
 */
package com.smart.cross7.bible;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bibledata.Chapter;
import app.bible.ui.ChapterAdapter;
import app.bible.ui.GoodNewsDatabaseHelper;
import app.bible.ui.ChapterRefreshCallback;
import app.bible.ui.InterstitialCallback;

import app.listeners.SwitchClickListener;

import com.google.android.gms.ads.MobileAds;
import com.smart.cross7.R;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ChapterSelectListener;

import util.ViewExtKt;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChapterActivity extends AppCompatActivity implements ChapterSelectListener {

    public RecyclerView chapterRecyclerView;
    public ChapterAdapter bookAdapter;
    /**
     * Same list the adapter displays; onChapterSelected indexes into it with the adapter position,
     * and openVerseActivity sends its size as the chapter total.
     */
    public ArrayList<Chapter> chapters;
    public GoodNewsDatabaseHelper chapterLoader;
    public String bookName;
    /**
     * Only checked for null in onCreate, where a missing extra ends the activity.
     */
    public String totalVerses;
    public Button bookDetailsButton;
    public String shortTitle;

    public static final int DEFAULT_INDEX = 0;

    /**
     * The next interstitial to show, or null when none is loaded. The load callback sets it, and
     * it is cleared after each show from a tap and in onDestroy.
     */
    public InterstitialAd interstitialAd;
    /**
     * Wall-clock millis of the last back-press ad. Because it starts at 0, the first back press
     * with a loaded ad passes the 30 s test.
     */
    public long lastAdShownTime = 0;
    /**
     * True while an ad load is pending, so that repeated calls to showInterstitialAd start only
     * one load at a time.
     */
    public final AtomicBoolean adRequestInProgress = new AtomicBoolean(false);
    /**
     * Main-thread handler that holds the 10 s reset of adRequestInProgress. Its messages are
     * cleared when a load finishes and in onDestroy.
     */
    public final Handler adTimeoutHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        // Starts the Mobile Ads SDK before any load; the object passed in receives the SDK's
        // initialization-complete notice.
        MobileAds.initialize(this, new ChapterRefreshCallback(this));

        chapterRecyclerView = findViewById(R.id.chapterRecyclerView);

        chapterLoader = new GoodNewsDatabaseHelper(this);

        // A missing book_id yields -1, which matches no case in the switch below and so leaves the
        // grid empty.
        int bookCode = getIntent().getIntExtra("book_id", -1);
        bookName = getIntent().getStringExtra("book_name");
        shortTitle = getIntent().getStringExtra("short_title");
        totalVerses = getIntent().getStringExtra("total_verse");

        bookDetailsButton = findViewById(R.id.buttonBookDetails);

        // A missing or empty name, or a missing title or verse-count extra, closes the screen with
        // a toast. The return keeps the rest of setup from running on a finishing activity.
        if (bookName == null || bookName.isEmpty() || totalVerses == null || shortTitle == null || Integer.valueOf(bookCode) == null) {
            Toast.makeText(this, "Invalid book name", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setTitle("Book Of " + bookName);

        // Build the chapter list for the selected book
        ArrayList<Chapter> chapterList = new ArrayList<>();
        // Each case adds Chapter(code, n) for n from 1 to that code's count. For example, code
        // 6652 gives 150 entries numbered 1 to 150, and a single-chapter code adds one entry
        // numbered 1.
        switch (bookCode) {
            case 6630:
                for (int i = 1; i <= 50; i++) chapterList.add(new Chapter(6630, i));
                break;
            case 6631:
                for (int i = 1; i <= 40; i++) chapterList.add(new Chapter(6631, i));
                break;
            case 6632:
                for (int i = 1; i <= 27; i++) chapterList.add(new Chapter(6632, i));
                break;
            case 6633:
                for (int i = 1; i <= 36; i++) chapterList.add(new Chapter(6633, i));
                break;
            case 6634:
                for (int i = 1; i <= 34; i++) chapterList.add(new Chapter(6634, i));
                break;
            case 6635:
                for (int i = 1; i <= 24; i++) chapterList.add(new Chapter(6635, i));
                break;
            case 6636:
                for (int i = 1; i <= 21; i++) chapterList.add(new Chapter(6636, i));
                break;
            case 6637:
                for (int i = 1; i <= 4; i++) chapterList.add(new Chapter(6637, i));
                break;
            case 6638:
                for (int i = 1; i <= 31; i++) chapterList.add(new Chapter(6638, i));
                break;
            case 6639:
                for (int i = 1; i <= 24; i++) chapterList.add(new Chapter(6639, i));
                break;
            case 6640:
                for (int i = 1; i <= 22; i++) chapterList.add(new Chapter(6640, i));
                break;
            case 6641:
                for (int i = 1; i <= 25; i++) chapterList.add(new Chapter(6641, i));
                break;
            case 6642:
                for (int i = 1; i <= 29; i++) chapterList.add(new Chapter(6642, i));
                break;
            case 6643:
                for (int i = 1; i <= 36; i++) chapterList.add(new Chapter(6643, i));
                break;
            case 6644:
                for (int i = 1; i <= 10; i++) chapterList.add(new Chapter(6644, i));
                break;
            case 6645:
                for (int i = 1; i <= 13; i++) chapterList.add(new Chapter(6645, i));
                break;
            case 6646:
                for (int i = 1; i <= 14; i++) chapterList.add(new Chapter(6646, i));
                break;
            case 6647:
                for (int i = 1; i <= 16; i++) chapterList.add(new Chapter(6647, i));
                break;
            case 6648:
                for (int i = 1; i <= 10; i++) chapterList.add(new Chapter(6648, i));
                break;
            case 6649:
                for (int i = 1; i <= 16; i++) chapterList.add(new Chapter(6649, i));
                break;
            case 6650:
                for (int i = 1; i <= 15; i++) chapterList.add(new Chapter(6650, i));
                break;
            case 6651:
                for (int i = 1; i <= 42; i++) chapterList.add(new Chapter(6651, i));
                break;
            case 6652:
                for (int i = 1; i <= 150; i++) chapterList.add(new Chapter(6652, i));
                break;
            case 6653:
                for (int i = 1; i <= 31; i++) chapterList.add(new Chapter(6653, i));
                break;
            case 6654:
                for (int i = 1; i <= 12; i++) chapterList.add(new Chapter(6654, i));
                break;
            case 6655:
                for (int i = 1; i <= 8; i++) chapterList.add(new Chapter(6655, i));
                break;
            case 6656:
                for (int i = 1; i <= 19; i++) chapterList.add(new Chapter(6656, i));
                break;
            case 6657:
                for (int i = 1; i <= 51; i++) chapterList.add(new Chapter(6657, i));
                break;
            case 6658:
                for (int i = 1; i <= 66; i++) chapterList.add(new Chapter(6658, i));
                break;
            case 6659:
                for (int i = 1; i <= 52; i++) chapterList.add(new Chapter(6659, i));
                break;
            case 6660:
                for (int i = 1; i <= 5; i++) chapterList.add(new Chapter(6660, i));
                break;
            case 6661:
                for (int i = 1; i <= 5; i++) chapterList.add(new Chapter(6661, i));
                break;
            case 6662:
                for (int i = 1; i <= 48; i++) chapterList.add(new Chapter(6662, i));
                break;
            case 6663:
                for (int i = 1; i <= 12; i++) chapterList.add(new Chapter(6663, i));
                break;
            case 6664:
                for (int i = 1; i <= 14; i++) chapterList.add(new Chapter(6664, i));
                break;
            case 6665:
                for (int i = 1; i <= 3; i++) chapterList.add(new Chapter(6665, i));
                break;
            case 6666:
                for (int i = 1; i <= 9; i++) chapterList.add(new Chapter(6666, i));
                break;
            case 6667:
                chapterList.add(new Chapter(6667, 1));
                break;
            case 6668:
                for (int i = 1; i <= 4; i++) chapterList.add(new Chapter(6668, i));
                break;
            case 6669:
                for (int i = 1; i <= 7; i++) chapterList.add(new Chapter(6669, i));
                break;
            case 6670:
                for (int i = 1; i <= 3; i++) chapterList.add(new Chapter(6670, i));
                break;
            case 6671:
                for (int i = 1; i <= 3; i++) chapterList.add(new Chapter(6671, i));
                break;
            case 6672:
                for (int i = 1; i <= 3; i++) chapterList.add(new Chapter(6672, i));
                break;
            case 6673:
                for (int i = 1; i <= 2; i++) chapterList.add(new Chapter(6673, i));
                break;
            case 6674:
                for (int i = 1; i <= 14; i++) chapterList.add(new Chapter(6674, i));
                break;
            case 6675:
                for (int i = 1; i <= 4; i++) chapterList.add(new Chapter(6675, i));
                break;
            case 6676:
                for (int i = 1; i <= 28; i++) chapterList.add(new Chapter(6676, i));
                break;
            case 6677:
                for (int i = 1; i <= 16; i++) chapterList.add(new Chapter(6677, i));
                break;
            case 6678:
                for (int i = 1; i <= 24; i++) chapterList.add(new Chapter(6678, i));
                break;
            case 6679:
                for (int i = 1; i <= 21; i++) chapterList.add(new Chapter(6679, i));
                break;
            case 6680:
                for (int i = 1; i <= 28; i++) chapterList.add(new Chapter(6680, i));
                break;
            case 6681:
                for (int i = 1; i <= 16; i++) chapterList.add(new Chapter(6681, i));
                break;
            case 6682:
                for (int i = 1; i <= 16; i++) chapterList.add(new Chapter(6682, i));
                break;
            case 6683:
                for (int i = 1; i <= 13; i++) chapterList.add(new Chapter(6683, i));
                break;
            case 6684:
                for (int i = 1; i <= 6; i++) chapterList.add(new Chapter(6684, i));
                break;
            case 6685:
                for (int i = 1; i <= 6; i++) chapterList.add(new Chapter(6685, i));
                break;
            case 6686:
                for (int i = 1; i <= 4; i++) chapterList.add(new Chapter(6686, i));
                break;
            case 6687:
                for (int i = 1; i <= 4; i++) chapterList.add(new Chapter(6687, i));
                break;
            case 6688:
                for (int i = 1; i <= 5; i++) chapterList.add(new Chapter(6688, i));
                break;
            case 6689:
                for (int i = 1; i <= 3; i++) chapterList.add(new Chapter(6689, i));
                break;
            case 6690:
                for (int i = 1; i <= 6; i++) chapterList.add(new Chapter(6690, i));
                break;
            case 6691:
                for (int i = 1; i <= 4; i++) chapterList.add(new Chapter(6691, i));
                break;
            case 6692:
                for (int i = 1; i <= 3; i++) chapterList.add(new Chapter(6692, i));
                break;
            case 6693:
                chapterList.add(new Chapter(6693, 1));
                break;
            case 6694:
                for (int i = 1; i <= 13; i++) chapterList.add(new Chapter(6694, i));
                break;
            case 6695:
                for (int i = 1; i <= 5; i++) chapterList.add(new Chapter(6695, i));
                break;
            case 6696:
                for (int i = 1; i <= 5; i++) chapterList.add(new Chapter(6696, i));
                break;
            case 6697:
                for (int i = 1; i <= 3; i++) chapterList.add(new Chapter(6697, i));
                break;
            case 6698:
                for (int i = 1; i <= 5; i++) chapterList.add(new Chapter(6698, i));
                break;
            case 6699:
                chapterList.add(new Chapter(6699, 1));
                break;
            case 6700:
                chapterList.add(new Chapter(6700, 1));
                break;
            case 6701:
                chapterList.add(new Chapter(6701, 1));
                break;
            case 6702:
                for (int i = 1; i <= 22; i++) chapterList.add(new Chapter(6702, i));
                break;
            // An unknown code leaves chapterList empty, so the grid shows nothing and every tap
            // fails the position check.
            default:
                break;
        }

        chapters = chapterList;
        // The activity is passed as the chapter select listener, so taps in the grid arrive at
        // onChapterSelected with the adapter position.
        bookAdapter = new ChapterAdapter(this, chapterList, this);

        // Four cells per row, so 150 chapters fill 38 rows, with the last row holding two.
        chapterRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        chapterRecyclerView.setAdapter(bookAdapter);
        ViewExtKt.observeRecyclerScroll(chapterRecyclerView);

        bookDetailsButton.setOnClickListener(new SwitchClickListener(1, this));

        // Shows the up arrow only when the theme supplies an action bar; a null bar skips this
        // block.
        if (getSupportActionBar() != null) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().show();
        }
    }

    @Override
    public final void onChapterSelected(int position) {
        String errorMessage = null;

        // Validate the position index
        int chapterCount = chapters != null ? chapters.size() : 0;

        // Rejects any position outside 0..size-1. With a null or empty list the size is taken as
        // 0, so every position fails here.
        if (position < 0 || position >= chapterCount) {
            errorMessage = "Invalid chapter selected";
        }
        // Validate chapter data in the list
        else if (chapters == null) {
            errorMessage = "No chapters available.";
        }
        // Validate the chapter object at the given position
        else {
            Chapter chapter = chapters.get(position);

            if (chapter == null) {
                errorMessage = "Invalid chapter data";
            }
            // Check for missing chapter ID
            else if (Integer.valueOf(chapter.chapterId) == null) {
                errorMessage = "Chapter ID is missing";
            }
            // Validate the book name
            else if (bookName == null || bookName.isEmpty()) {
                errorMessage = "Book name is missing";
            }
        }

        // Any failed check shows its message and stays on this screen without touching ads.
        if (errorMessage != null) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        Chapter chapter = chapters.get(position);

        // A loaded ad is shown first, and navigation waits until it closes or fails. The callback
        // set here replaces the one attached at load time.
        if (interstitialAd != null) {

            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override public void onAdShowedFullScreenContent() {}
                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    // Navigation still happens when the ad cannot be shown. Clearing the reference
                    // keeps the same ad from being shown again, and a new load starts.
                    openVerseActivity(chapter, position);
                    interstitialAd = null;
                    showInterstitialAd();
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Opens the chapter once the reader closes the ad, then drops the used ad and
                    // requests a fresh one.
                    openVerseActivity(chapter, position);
                    interstitialAd = null;
                    showInterstitialAd();
                }
            });
            interstitialAd.show(this);
        } else {
            // No ad is ready, so the app navigates straight away and starts loading an ad for the
            // next tap or back press.
            openVerseActivity(chapter, position);
            showInterstitialAd();
        }
    }

    /**
     * Loads the next interstitial into interstitialAd rather than showing one. getAndSet returns
     * the previous flag, so a call made while a load is pending returns at once.
     */
    public final void showInterstitialAd() {
        if (adRequestInProgress.getAndSet(true)) return;

        // Timeout for the ad request
        adTimeoutHandler.postDelayed(() -> adRequestInProgress.set(false), 10000L);

        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // removeCallbacksAndMessages(null) drops every pending message on this handler,
                // including the 10 s reset, before the flag is cleared.
                adTimeoutHandler.removeCallbacksAndMessages(null);
                adRequestInProgress.set(false);
                interstitialAd = ad;
                // This callback stays attached if the ad is shown from a back press. A chapter tap
                // replaces it before showing.
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(ChapterActivity.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adTimeoutHandler.removeCallbacksAndMessages(null);
                adRequestInProgress.set(false);
                // With null here, the next tap goes straight to the chapter and the back press
                // behaves normally.
                interstitialAd = null;
            }
        });
    }

    /**
     * Packs the extras for VerseActivity. The position is sent 1-based, so tapping the third cell
     * (position 2) sends 3, and total_chapters is the full list size, for example 150.
     */
    public final void openVerseActivity(Chapter chapter, int position) {
        Intent intent = new Intent(this, VerseActivity.class);
        intent.putExtra("chapter_id", chapter.chapterId);
        intent.putExtra("book_name", bookName);
        intent.putExtra("total_chapters", chapters.size());
        intent.putExtra("position", position + 1);
        startActivity(intent);
    }

    /**
     * With an ad loaded and at least 30 000 ms since the last one used here, this back press calls
     * show(this) instead of leaving, so the reader needs another press to go back. Within 30 seconds,
     * or with no ad, back behaves normally.
     */
    @Override
    public final void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (interstitialAd != null && (currentTime - lastAdShownTime) >= 30000) {
            interstitialAd.show(this);
            // Recorded when show is called, so the next back-press ad must wait 30 s from this
            // press.
            lastAdShownTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Removes a pending 10 s flag reset so that no message runs for a destroyed activity, and
        // releases any ad that was never shown.
        adTimeoutHandler.removeCallbacksAndMessages(null);
        interstitialAd = null;
        super.onDestroy();
    }

}
