/*
 * Runs a word-unscramble game over a fixed list of Bible words, grouped into twelve levels of nine
 * words each. onCreate binds the views, starts the ads SDK, reads the saved level from the
 * BibleGamePrefs preferences and calls startLevel. startLevel picks and shuffles that level's
 * words, and scrambleNextWord shows the first one scrambled. Once wordIndex passes the end of the
 * list, scrambleNextWord saves and starts the next level, or after level 12 calls endGame. endGame
 * disables submit, stores the score with the date and tries to show an interstitial ad. Submit
 * clicks go to a StepClickListener, and the adLoading flag keeps ad loading to one request at a
 * time.
 */
package com.smart.cross7.quiz;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.datepicker.StepClickListener;
import com.smart.cross7.R;

import base.HostActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class BibleLetterGamesActivity extends HostActivity {

    public TextView scrambledWordTextView;
    public EditText userGuessEditText;
    public Button submitButton;
    public TextView feedbackTextView;
    public TextView scoreTextView;
    public TextView lastScoreTextView;
    public TextView levelTextView;
    /**
     * Holds the most recently loaded ad. The load callback sets it, and it is cleared when the ad
     * is dismissed, fails to show or fails to load.
     */
    public InterstitialAd interstitialAd;

    /**
     * Reset to 0 by startLevel at the start of each level, and written as lastScore by endGame.
     */
    public int score = 0;
    /**
     * Raw list holding the current level's words in shuffled order. Only Strings are added to it,
     * which the String cast in scrambleNextWord relies on.
     */
    public ArrayList wordList;
    /**
     * Position in wordList of the word on screen. scrambleNextWord treats a value at or past the
     * list size as level complete.
     */
    public int wordIndex = 0;

    /**
     * Set back to 0 each time an ad is shown.
     */
    public int interstitialCounter = 0;
    /**
     * Level in play, from 1 to 12, persisted under the preference key currentLevel.
     */
    public int currentLevel;
    /**
     * True while a load request is outstanding. Both load callbacks set it false so a later call
     * can request again.
     */
    public boolean adLoading = false;

    /**
     * Words are taken in order, nine per level, so a word's position here decides its level; level
     * 1 uses the first nine entries.
     */
    public static final List<String> WORD_LIST = Arrays.asList(
            "JESUS", "MOSES", "DAVID", "PETER", "PAUL", "GOD", "FAITH", "LOVE", "GRACE", "HOPE",
            "HEAVEN", "BIBLE", "ANGEL", "SIN", "PRAYER", "ISAAC", "JACOB", "JOSEPH", "SAMUEL", "SOLOMON",
            "JERUSALEM", "GOSPEL", "KINGDOM", "PROPHET", "SAVIOR", "SPIRIT", "TRUTH", "WISDOM", "WORSHIP",
            "ADAM", "EVE", "NOAH", "ABRAHAM", "MARY", "JOHN", "JUDAS", "CREATION", "RESURRECTION", "ETERNITY",
            "FORGIVENESS", "HOLY", "LORD", "MESSIAH", "COVENANT", "DISCIPLE", "ELIJAH", "ESTHER", "GENESIS",
            "GALILEE", "HEBREWS", "ISRAEL", "JERICHO", "JUBILEE", "LEVITICUS", "MALACHI", "MATTHEW", "MARK",
            "LUKE", "ZECHARIAH", "ZEAL", "ZEUS", "PHILIPPIANS", "REVELATION", "APOCALYPSE", "EPHESIANS",
            "CORINTHIANS", "ROMANS", "THESSALONIANS", "TIMOTHY", "TITUS", "PHILEMON", "HEAVENLY", "CHRISTIAN",
            "REDEMPTION", "SALVATION", "TESTAMENT", "BAPTISM", "COMMUNION", "SACRIFICE", "RECONCILIATION",
            "ADORATION", "ALLELUIA", "BELIEVE", "CHARITY", "CONFESSION", "DELIVERANCE", "EMMANUEL", "FELLOWSHIP",
            "GLORY", "GRATITUDE", "HARVEST", "HUMILITY", "IMMANUEL", "JOYFUL", "JUSTICE", "KINDNESS", "LIBERATION",
            "MERCY", "OBEDIENCE", "PEACE", "PRAISE", "REJOICE", "SANCTUARY", "THANKFUL", "UNDERSTANDING",
            "VIRTUE", "WITNESS", "XENIAL", "YEARNING", "ZEALOUS"
    );

    public final void loadInterstitialAd2() {
        // Skipping here stops repeated calls, from SDK init, ad dismissal and endGame, from
        // issuing overlapping requests.
        if (adLoading) {
            Log.d("BibleLetterArranger", "Ad is already loading.  Skipping loadInterstitialAd() call.");
            return;
        }
        adLoading = true;
        String adUnitId = getResources().getString(R.string.admob_interstitial_id);

        // Build the request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the interstitial ad.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad2) {
                // The ad is only stored here; showInterstitialAd decides when to display it.
                interstitialAd = ad2;
                adLoading = false;
                Log.d("BibleLetterArranger", "Ad loaded successfully.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the field makes showInterstitialAd take its else branch and request a
                // fresh load next time.
                interstitialAd = null;
                adLoading = false;
                Log.e("BibleLetterArranger", "Ad failed to load: " + loadAdError.getMessage());
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_ltter_games);
        scrambledWordTextView = (TextView) findViewById(R.id.scrambledWordTextView);
        userGuessEditText = (EditText) findViewById(R.id.userGuessEditText);
        submitButton = (Button) findViewById(R.id.submitButton);
        feedbackTextView = (TextView) findViewById(R.id.feedbackTextView);
        scoreTextView = (TextView) findViewById(R.id.scoreTextView);
        lastScoreTextView = (TextView) findViewById(R.id.lastScoreTextView);
        levelTextView = (TextView) findViewById(R.id.levelTextView);

        // Ensure UI elements are initialized before use
        if (scrambledWordTextView == null || userGuessEditText == null || submitButton == null ||
                feedbackTextView == null || scoreTextView == null || lastScoreTextView == null ||
                levelTextView == null) {
            // Any missing view aborts the activity before ads, preferences or game state are
            // touched, so later code runs only with all seven views bound.
            Log.e("BibleLetterArranger", "One or more UI elements not initialized correctly.");
            Toast.makeText(this, "Error initializing game. Please restart.", Toast.LENGTH_LONG).show();
            finish();
            return;
        }



        // Ad loading starts only after the SDK reports that initialization is complete, through
        // this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                Log.d("BibleLetterArranger", "Mobile Ads initialized.");
                loadInterstitialAd2();

            }
        });

        SharedPreferences sharedPrefs = getSharedPreferences("BibleGamePrefs", MODE_PRIVATE);
        // A first launch has no saved value and starts at level 1.
        currentLevel = sharedPrefs.getInt("currentLevel", 1);
        startLevel(currentLevel);

        // Submit clicks are handled by a StepClickListener built with 1 and this activity.
        submitButton.setOnClickListener(new StepClickListener(1, this));
        Window window = getWindow();
        // Set the status bar color
        window.setStatusBarColor(Color.parseColor("#000000"));
    }

    /**
     * Builds the list for a level from the nine words starting at index (level - 1) * 9. For
     * example, level 3 reads indices 18 to 26, and level 12 reads 99 to 107.
     */
    public final void startLevel(int level) {
        ArrayList currentLevelWords = new ArrayList();
        int wordsPerLevel = 9; // Number of words per level.
        final int MAX_LEVELS = 12; //Maximum number of Levels.

        // Ensure level is within bounds
        if (level < 1 || level > MAX_LEVELS) {
            // A level outside 1 to 12 leaves the list empty, and the check below then turns that
            // into endGame.
            Log.w("BibleLetterArranger", "Invalid level requested: " + level + ". Returning empty word list.");
        } else {
            // Calculate the starting and ending indices for the words in the current level
            int startIndex = (level - 1) * wordsPerLevel;
            // endIndex is exclusive, so the loop adds exactly wordsPerLevel words. The modulo
            // wraps back to the start only if an index reaches WORD_LIST.size().
            int endIndex = startIndex + wordsPerLevel;

            // Add the words to the level-specific list
            for (int i = startIndex; i < endIndex; i++) {
                // Ensure we don't go beyond the bounds of the WORD_LIST
                currentLevelWords.add(WORD_LIST.get((i) % WORD_LIST.size())); // Use modulo to loop through the list if the levels exceed the number of words in the list
            }
        }

        wordList = currentLevelWords;//Assign the wordlist for the level.

        if (wordList.isEmpty()) {
            Log.e("BibleLetterArranger", "No words for level " + level);
            endGame("No words for this level.  Try restarting the game.");
            return; //Exit
        }

        // Shuffling changes the order in which words are asked within the level, not which words
        // belong to it.
        Collections.shuffle(wordList, new Random());
        wordIndex = 0;
        // Score starts over at each level, so the value endGame saves covers only the level in
        // progress.
        score = 0;
        updateScoreText();

        if(levelTextView != null) {
            // Shows the field currentLevel rather than the level argument; every call in this
            // class passes currentLevel.
            levelTextView.setText("Level: " + currentLevel); //Show the current level.
        }else{
            Log.e("BibleLetterArranger", "levelTextView is null. Cannot update level.");
        }
        scrambleNextWord();
        showLastScore();
    }

    /**
     * Shows the word at wordIndex in scrambled form and clears the guess and feedback. It does not
     * advance wordIndex for a word it shows.
     */
    public final void scrambleNextWord() {
        if (wordList == null || wordList.isEmpty()) {
            Log.e("BibleLetterArranger", "Word list is null or empty.");
            endGame("No words to play.");
            return;
        }
        if (wordIndex >= wordList.size()) {
            Log.d("BibleLetterArranger", "Level Complete!  Moving to the next level.");
            // Levels 1 to 11 advance, and finishing level 12 ends the game. The new level is saved
            // before startLevel, so a restart resumes there.
            if (currentLevel < 12) {
                // Move to the next level
                currentLevel++; // Increment level
                SharedPreferences sharedPrefs = getSharedPreferences("BibleGamePrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("currentLevel", currentLevel);
                // apply writes the preferences asynchronously and reports no failure.
                editor.apply();
                Log.d("BibleLetterArranger", "Level saved: " + currentLevel);
                Toast.makeText(this, "Level Complete! Moving to Level " + currentLevel, Toast.LENGTH_SHORT).show();
                startLevel(currentLevel);

            } else {
                // Completed all levels
                endGame("Congratulations! You've completed all levels.");
            }
            return;
        }

        // The cast is needed because wordList is a raw ArrayList.
        String currentWord = (String) wordList.get(wordIndex);

        if (currentWord == null || currentWord.isEmpty()) {
            Log.w("BibleLetterArranger", "Skipping null or empty word at index: " + wordIndex);
            // A blank entry is skipped by moving the index on and recursing. If it was the last
            // entry, this reaches the level-complete branch.
            wordIndex++;
            scrambleNextWord();
            return;
        }
        String scrambledWord = scrambleWord(currentWord);
        scrambledWordTextView.setText(scrambledWord);
        userGuessEditText.setText("");
        feedbackTextView.setText("");
    }

    /**
     * Splits the word into characters, shuffles them and joins them back, so the result has the
     * same letters and length as the input.
     */
    private String scrambleWord(String word) {
        if (word == null || word.isEmpty()) {
            Log.w("BibleLetterArranger", "ScrambleWord received null or empty input.");
            return ""; //Handle null or empty words
        }

        ArrayList<Character> letters = new ArrayList<>();
        for (char letter : word.toCharArray()) {
            letters.add(letter);
        }

        Collections.shuffle(letters, new Random());

        StringBuilder scrambledWord = new StringBuilder();
        for (char letter : letters) {
            scrambledWord.append(letter);
        }
        return scrambledWord.toString();
    }


    /**
     * Ends play by clearing the board, showing the message in the feedback view and a toast, and
     * disabling submit so no further guesses arrive.
     */
    public final void endGame(String message) {
        scrambledWordTextView.setText("");
        userGuessEditText.setText("");
        feedbackTextView.setText(message);
        submitButton.setEnabled(false);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        // Save the last score and date
        SharedPreferences sharedPrefs = getSharedPreferences("BibleGamePrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        if(editor == null){
            Log.e("BibleLetterArranger", "Shared Preferences Editor is null. Cannot save score.");
        } else{
            editor.putInt("lastScore", score);
            // The date is stored as month/day/year text in the device locale, for showLastScore to
            // display.
            String currentDate = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
            editor.putString("lastScoreDate", currentDate);
            editor.apply();
            showLastScore();
            Log.d("BibleLetterArranger", "Score saved: " + score + ", Date: " + currentDate);
        }

        // The ad attempt comes after saving, so the score is stored whether or not an ad is
        // available.
        showInterstitialAd();
    }


    public final void updateScoreText() {
        if(scoreTextView != null){
            scoreTextView.setText("Score: " + score);
        } else{
            Log.e("BibleLetterArranger", "scoreTextView is null. Cannot update score.");
        }

    }

    public final void showLastScore() {
        SharedPreferences sharedPrefs = getSharedPreferences("BibleGamePrefs", MODE_PRIVATE);
        // Before any game has ended, the display reads Last Score: 0 (N/A).
        int lastScore = sharedPrefs.getInt("lastScore", 0);
        String lastScoreDate = sharedPrefs.getString("lastScoreDate", "N/A"); // Get the saved date.
        if(lastScoreTextView != null){
            lastScoreTextView.setText("Last Score: " + lastScore + " (" + lastScoreDate + ")"); // Display date
        }else{
            Log.e("BibleLetterArranger", "lastScoreTextView is null. Cannot display last score.");
        }

        Log.d("BibleLetterArranger", "Last score loaded: " + lastScore + ", Date: " + lastScoreDate);
    }

    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            // The callback is attached right after show. Both of its methods clear the field and
            // load a replacement.
            interstitialAd.show(this);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("BibleLetterArranger", "Ad dismissed.");
                    interstitialAd = null; // Reset the interstitial when dismissed
                    loadInterstitialAd2(); // Preload the next ad
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("BibleLetterArranger", "Ad failed to show: " + adError.getMessage());
                    interstitialAd = null;
                    loadInterstitialAd2(); // Attempt to reload the ad
                }
            });
            interstitialCounter = 0;
            Log.d("BibleLetterArranger", "Interstitial ad shown.");
        } else {
            Log.d("BibleLetterArranger", "Interstitial ad not loaded or null.  Skipping ad.");
            // No ad is ready, so a load is requested for the next endGame; loadInterstitialAd2
            // ignores this if a load is already running.
            loadInterstitialAd2();
        }
    }
}
