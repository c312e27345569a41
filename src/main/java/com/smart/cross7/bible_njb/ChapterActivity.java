/*
 * Shows a grid of chapter entries for one book chosen by the launching intent, and sends a tapped
 * chapter on to the verse screen, sometimes after an interstitial ad. onCreate checks the intent
 * extras and builds the chapter list from a fixed switch on the book id. It then binds that list
 * to a four-column grid whose adapter reports taps back through onChapterSelected. The
 * interstitialAd field is shared state: loadInterstitialAd fills it, and onChapterSelected and
 * onBackPressed show it and clear it. An atomic flag plus a timeout on a main-thread handler stop
 * a second load from starting while one is in flight, and onDestroy clears both the handler and
 * the ad reference.
 */
package com.smart.cross7.bible_njb;

import app.listeners.HomeOptionsClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.ActivityStepTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.view.ActivityCallback;
import app.bible.view.ChapterUtils;
import app.bible.view.InterstitialCallback;
import app.bible.view.ChapterAdapter;
import app.bible.view.DatabaseHelper;
import app.bible.view.IntPair;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.smart.cross7.R;

import base.HostActivity;

import util.ViewExtKt;

import listeners.ChapterSelectListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The activity passes itself to ChapterAdapter as the ChapterSelectListener, so a tap on a grid
 * cell comes back to onChapterSelected with that cell's zero-based position.
 */
public class ChapterActivity extends HostActivity implements ChapterSelectListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * The ad ready to show, or null when none is loaded. onAdLoaded sets it, and it is cleared
     * after an ad from a chapter tap is dismissed or fails to show, and also in onDestroy.
     */
    public InterstitialAd interstitialAd;

    public DatabaseHelper bookData;
    /**
     * Holds one IntPair per grid cell, in display order. Its size is passed on as total_chapters,
     * and positions from the adapter index into it.
     */
    public ArrayList<IntPair> chapters;
    public ChapterAdapter chapterAdapter;
    public RecyclerView recyclerView;
    public String bookName, shortTitle, totalVerses;
    public Button detailsButton;
    /**
     * Wall-clock milliseconds of the last ad shown from a back press. Starting at 0 means the
     * first back press always passes the 30-second gap check.
     */
    public long lastAdTime = 0;

    /**
     * Set while an ad load is pending. Both load callbacks reset it, so a second
     * loadInterstitialAd call in the meantime returns at once instead of queuing another request.
     */
    public final AtomicBoolean adRequestInFlight = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so posted tasks run on the UI thread. It carries only the load
     * timeout, which is why removeCallbacksAndMessages(null) can clear everything on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        // Starts the Mobile Ads SDK before any load is requested. Loads are only started later,
        // from chapter taps, so the first tap always opens the verse screen without an ad.
        MobileAds.initialize(this, new ActivityCallback(this, 0));
        // Initialize Views
        recyclerView = findViewById(R.id.chapterRecyclerView);
        // The helper is created on every launch, but this class only assigns it to bookData.
        bookData = new DatabaseHelper(this);

        // Get Intent data
        int bookId = getIntent().getIntExtra("book_id", -1);
        // book_name, short_title and total_verse are all read as strings. A missing extra yields
        // null, which the check below rejects.
        bookName = getIntent().getStringExtra("book_name");
        shortTitle = getIntent().getStringExtra("short_title");
        totalVerses = getIntent().getStringExtra("total_verse");
        detailsButton = findViewById(R.id.buttonBookDetails);
        // Validate input
        if (bookName == null || bookName.isEmpty() || totalVerses == null || shortTitle == null  || Integer.valueOf(bookId) == null){
            Toast.makeText(this, "Invalid book name", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setTitle("Book Of "+bookName);

        // Build the chapter list for the selected book
        chapters = new ArrayList<>();
        // Each known book id, from 6630 to 6702, fills the list with its own chapter range. An id
        // not listed, including the -1 default for a missing extra, reaches default and leaves the
        // grid empty without an error.
        switch (bookId) {

            case 6630:
                // The loop has no update clause, so i moves forward only through the value
                // addItemAndSum returns. That value must exceed i for the loop to end, and the
                // bound (50 here) is the last number passed in.
                for (int i=1; i<=50; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6631:
                for (int i=1; i<=40; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6632:
                for (int i=1; i<=27; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6633:
                for (int i=1; i<=36; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6634:
                for (int i=1; i<=34; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6635:
                for (int i=1; i<=24; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6636:
                for (int i=1; i<=21; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6637:
                for (int i=1; i<=4; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6638:
                for (int i=1; i<=31; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6639:
                for (int i=1; i<=24; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6640:
                for (int i=1; i<=22; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6641:
                for (int i=1; i<=25; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6642:
                for (int i=1; i<=29; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6643:
                for (int i=1; i<=36; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6644:
                for (int i=1; i<=10; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6645:
                for (int i=1; i<=13; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6646:
                for (int i=1; i<=14; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6647:
                for (int i=1; i<=16; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6648:
                for (int i=1; i<=10; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6649:
                for (int i=1; i<=16; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6650:
                for (int i=1; i<=15; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6651:
                for (int i=1; i<=42; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6652:
                // The largest range in the switch: 150 entries, which the four-column grid lays
                // out as 38 rows, the last holding two cells.
                for (int i=1; i<=150; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6653:
                for (int i=1; i<=31; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6654:
                for (int i=1; i<=12; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6655:
                for (int i=1; i<=8; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6656:
                for (int i=1; i<=19; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6657:
                for (int i=1; i<=51; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6658:
                for (int i=1; i<=66; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6659:
                for (int i=1; i<=52; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6660:
                for (int i=1; i<=5; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6661:
                for (int i=1; i<=5; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6662:
                for (int i=1; i<=48; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6663:
                for (int i=1; i<=12; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6664:
                for (int i=1; i<=14; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6665:
                for (int i=1; i<=3; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6666:
                for (int i=1; i<=9; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6667:
                // Single-entry books skip the loop and add one pair directly. Its first element is
                // the book id itself, and openVerseScreen later sends that as chapter_id.
                chapters.add(new IntPair(bookId, 1));
                break;

            case 6668:
                for (int i=1; i<=4; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6669:
                for (int i=1; i<=7; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6670:
                for (int i=1; i<=3; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6671:
                for (int i=1; i<=3; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6672:
                for (int i=1; i<=3; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6673:
                for (int i=1; i<=2; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6674:
                for (int i=1; i<=14; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6675:
                for (int i=1; i<=4; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6676:
                for (int i=1; i<=28; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6677:
                for (int i=1; i<=16; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6678:
                for (int i=1; i<=24; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6679:
                for (int i=1; i<=21; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6680:
                for (int i=1; i<=28; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6681:
                for (int i=1; i<=16; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6682:
                for (int i=1; i<=16; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6683:
                for (int i=1; i<=13; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6684:
                for (int i=1; i<=6; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6685:
                for (int i=1; i<=6; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6686:
                for (int i=1; i<=4; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6687:
                for (int i=1; i<=4; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6688:
                for (int i=1; i<=5; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6689:
                for (int i=1; i<=3; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6690:
                for (int i=1; i<=6; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6691:
                for (int i=1; i<=4; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6692:
                for (int i=1; i<=3; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6693:
                // Same single-entry form as the other one-item books: a pair of the book id and 1.
                chapters.add(new IntPair(bookId, 1));
                break;

            case 6694:
                for (int i=1; i<=13; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6695:
                for (int i=1; i<=5; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6696:
                for (int i=1; i<=5; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6697:
                for (int i=1; i<=3; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6698:
                for (int i=1; i<=5; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;

            case 6699:
                // Ids 6699, 6700 and 6701 each produce a one-cell grid built from the book id and
                // 1.
                chapters.add(new IntPair(bookId, 1));
                break;

            case 6700:
                chapters.add(new IntPair(bookId, 1));
                break;

            case 6701:
                chapters.add(new IntPair(bookId, 1));
                break;

            case 6702:
                for (int i=1; i<=22; ) {
                    i = ChapterUtils.addItemAndSum(bookId, i, chapters, i, 1);
                }
                break;



            // Unknown ids leave chapters empty but not null, so the adapter and the bounds check
            // in onChapterSelected still work against a size of 0.
            default:
                break;
        }

        // Initialize Adapter
        chapterAdapter = new ChapterAdapter(this, chapters, this);
        // Four columns: for example, 31 entries fill 7 full rows and a partial eighth row of 3
        // cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(chapterAdapter);
        ViewExtKt.observeRecyclerScroll(recyclerView);
        // Handle book details button click
        detailsButton.setOnClickListener(new HomeOptionsClickListener(2, this));

        // Enable back button
        if (getSupportActionBar() != null) {
            // The null check just above already guarantees a bar, so requireNonNull cannot throw
            // here.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().show();
        }
    }


    @Override
    public void onChapterSelected(int position) {
        // Stays null on the success path, which returns early. So the toast at the end is reached
        // only after one of the checks below has set a message.
        String errorMessage = null;

        // A null list counts as size 0, so any position then fails this bounds check. For example,
        // position 4 on a 4-entry list is out of range, because valid positions are 0 to 3.
        if (position < 0 || position >= (chapters != null ? chapters.size() : 0)) {
            errorMessage = "Invalid chapter selected";
        } else if (chapters == null) {
            errorMessage = "No chapters available.";
        } else {
            IntPair selectedChapter = chapters.get(position);
            if (selectedChapter == null) {
                errorMessage = "Invalid chapter data";
            } else if (Integer.valueOf(selectedChapter.first) == null) {
                errorMessage = "Chapter ID is missing";
            } else if (bookName == null || bookName.isEmpty()) {
                errorMessage = "Book name is missing";

            } else {
                // A preloaded ad is shown first, and navigation is deferred into its callbacks.
                // This replaces the InterstitialCallback set in onAdLoaded, so this tap's chapter
                // opens only once the ad is closed or fails.
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The verse screen opens after dismissal, and the used ad is dropped
                            // before a new load starts. Without the reset, the same shown ad
                            // object would be offered again.
                            openVerseScreen(selectedChapter, position);
                            interstitialAd = null;
                            loadInterstitialAd(); // preload
                        }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show still navigates, so the tap is never lost. The ad is
                            // then discarded and a fresh one requested.
                            openVerseScreen(selectedChapter, position);
                            interstitialAd = null;
                            loadInterstitialAd();
                        }
                    });
                    interstitialAd.show(this);
                } else {
                    // No preloaded ad — open normally
                    openVerseScreen(selectedChapter, position);
                    // No ad was ready, so navigation happens at once and a load is started for the
                    // next tap. The in-flight flag makes repeated taps here issue only one
                    // request.
                    loadInterstitialAd();
                }
                return;
            }
        }
        // Show Toast only in validation failure
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands the chosen chapter to VerseActivity. chapter_id is the pair's first element, and
     * position is converted to one-based: a tap on the third cell (position 2) sends 3.
     * total_chapters is the list size, for example 150 for book 6652.
     */
    public void openVerseScreen(IntPair selectedChapter, int position) {
        Intent intent = new Intent(this, VerseActivity.class);
        intent.putExtra("chapter_id", selectedChapter.first);
        intent.putExtra("book_name", bookName);
        intent.putExtra("total_chapters", chapters.size());
        intent.putExtra("position", position+1);
        startActivity(intent);
    }


    /**
     * Starts one asynchronous interstitial load. The result arrives in one of the two callbacks
     * below, both of which cancel the timeout and clear the in-flight flag, whether the load
     * worked or not.
     */
    public void loadInterstitialAd() {
        // Read-then-set in one atomic step so only one load runs at a time
        if (adRequestInFlight.getAndSet(true)) return;

        // Safety timeout
        handler.postDelayed(new ActivityStepTask(this, 1), 10_000);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
            this,
            getResources().getString(R.string.admob_interstitial_id),
            adRequest,
            new InterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Cancels the pending timeout before clearing the flag, so that task cannot
                    // run after this failure has already been handled.
                    handler.removeCallbacksAndMessages(null);
                    adRequestInFlight.set(false);
                    // Leaves no ad to show. The next chapter tap then goes straight to the verse
                    // screen and starts another load.
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    InterstitialAd loadedAd = ad;

                    // The same order as the failure path: cancel the timeout, allow new loads,
                    // then publish the ad for onChapterSelected and onBackPressed to use.
                    handler.removeCallbacksAndMessages(null);
                    adRequestInFlight.set(false);
                    interstitialAd = loadedAd;

                    // The default full-screen callback for this ad. A chapter tap overrides it
                    // with its own callback before showing, while a back press shows the ad with
                    // this one still in place.
                    interstitialAd.setFullScreenContentCallback(new InterstitialCallback(ChapterActivity.this));
                }
            }
        );
    }

    @Override
    public void onBackPressed() {
        // Back-press ads are limited to one per 30 seconds. For example, after an ad at 100000 ms,
        // a press at 120000 ms gives a gap of 20000, which is under 30000, so the press goes back
        // normally.
        long currentTime = System.currentTimeMillis();

        if( interstitialAd != null && (currentTime - lastAdTime) >= (long)(30*1000)) {// 30s
            // Showing the ad uses up this back press, so the activity stays open. lastAdTime is
            // updated at once, so a second press within 30 seconds takes the normal back path even
            // if the ad is still set.
            interstitialAd.show(ChapterActivity.this);
            lastAdTime = currentTime;
        } else {
            // Proceed with normal back press behavior
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending load timeout, so no task runs against a destroyed activity. The ad
        // reference is released before the superclass tears down.
        handler.removeCallbacksAndMessages(null);
        interstitialAd = null;
        super.onDestroy();
    }

}
