/*
 * Runs a fill-in-the-blank verse quiz with a 15-second countdown per question and interstitial ads
 * between rounds. onCreate wires the four choice buttons and the Next button to listener classes,
 * starts ad initialisation, fills the verses pool and calls startNewGame. Each round, loadNewVerse
 * removes a random question from the pool, so no question repeats while the activity lives, and
 * shows the answer with three wrong choices in random order. A round ends either in checkAnswer or
 * in the timer's onFinish; both disable the choices and reveal Next. awaitingAnswer,
 * currentQuestion and countDownTimer are shared by these paths.
 */
package com.smart.cross7.quiz;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bible.view.TypeClickListener;
import app.bible.view.MultiClickListener;

import app.listeners.MultiActionClickListener;
import app.listeners.PlayerControlClickListener;
import app.listeners.PrevHintRateClickListener;

import app.quiz.BibleGamesCallback;
import app.quiz.QuizQuestion;

import com.google.android.gms.ads.MobileAds;
import com.smart.cross7.R;

import base.HostActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class BibleGamesActivity extends HostActivity {

	public TextView verseTextView;
	public TextView timerTextView;
	public Button choiceButton1, choiceButton2, choiceButton3, choiceButton4, nextVerseButton;
	public InterstitialAd interstitialAd;
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Pool of QuizQuestion objects not yet asked; loadNewVerse removes each one it shows, so the
	 * pool only shrinks.
	 */
	public ArrayList verses;
	public Random random = new Random();
	/**
	 * Set by a successful ad load and cleared by a failed one; checkAnswer shows an ad only when
	 * this is true and interstitialAd is non-null.
	 */
	public boolean adLoaded = false;
	public QuizQuestion currentQuestion;
	public CountDownTimer countDownTimer;
	/**
	 * True while a question is open for answering: set in startNewGame, and cleared in checkAnswer
	 * and when the timer runs out.
	 */
	public boolean awaitingAnswer = false;

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bible_games);

		verseTextView = findViewById(R.id.verseTextView);
		timerTextView = findViewById(R.id.timerTextView);
		choiceButton1 = findViewById(R.id.choiceButton1);
		choiceButton2 = findViewById(R.id.choiceButton2);
		choiceButton3 = findViewById(R.id.choiceButton3);
		choiceButton4 = findViewById(R.id.choiceButton4);
		nextVerseButton = findViewById(R.id.nextVerseButton);
		// Next stays hidden until a round ends by an answer or by the timer.
		nextVerseButton.setVisibility(View.GONE);

		choiceButton1.setOnClickListener(new PrevHintRateClickListener(3, BibleGamesActivity.this));
		choiceButton2.setOnClickListener(new TypeClickListener(2, BibleGamesActivity.this));
		choiceButton3.setOnClickListener(new PlayerControlClickListener(3, BibleGamesActivity.this));
		choiceButton4.setOnClickListener(new MultiClickListener(2, BibleGamesActivity.this));
		nextVerseButton.setOnClickListener(new MultiActionClickListener(3, BibleGamesActivity.this));

		// In this file, ad loading starts only through loadInterstitialAd, which checkAnswer and
		// continueAfterAd call; nothing here loads an ad before the first answer.
		MobileAds.initialize(this, new BibleGamesCallback(BibleGamesActivity.this));

		verses = new ArrayList();
		verses.clear();
		// Each question holds the verse with ____ marking the missing word, the correct answer,
		// and four wrong choices.
		verses.add(new QuizQuestion("For God so loved the ____, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.",
				"world", new String[]{"people", "church", "earth", "universe"}));
		verses.add(new QuizQuestion("In the beginning was the ____, and the Word was with God, and the Word was God.",
				"Word", new String[]{"Spirit", "Light", "Love", "Thought"}));
		verses.add(new QuizQuestion("I can do all things through ____ which strengtheneth me.",
				"Christ", new String[]{"God", "strength", "Hope", "Faith"}));
		verses.add(new QuizQuestion("The Lord is my ____, I shall not want.",
				"shepherd", new String[]{"king", "rock", "light", "guide"}));
		verses.add(new QuizQuestion("But the fruit of the Spirit is love, joy, peace, ____.",
				"longsuffering", new String[]{"wisdom", "patience", "faithfulness", "kindness"}));
		verses.add(new QuizQuestion("Blessed are the meek: for they shall inherit the ____. ",
				"earth", new String[]{"heavens", "promises", "kingdom", "land"}));
		verses.add(new QuizQuestion("The ____ will guide you into all truth.",
				"Spirit", new String[]{"Angel", "Wisdom", "Light", "Voice"}));
		verses.add(new QuizQuestion("Trust in the Lord with all thine ____, and lean not unto thine own understanding.",
				"heart", new String[]{"mind", "soul", "strength", "will"}));
		verses.add(new QuizQuestion("Be strong and of a good ____; be not afraid, neither be thou dismayed: for the Lord thy God is with thee whithersoever thou goest.",
				"courage", new String[]{"heart", "spirit", "mind", "faith"}));
		verses.add(new QuizQuestion("And we know that all things work together for ____ to them that love God, to them who are the called according to his purpose.",
				"good", new String[]{"righteousness", "truth", "life", "glory"}));
		verses.add(new QuizQuestion("If God be for us, who can be ____?",
				"against us", new String[]{"with us", "for us", "beside us", "over us"}));
		verses.add(new QuizQuestion("And God said, Let there be ____: and there was light.",
				"light", new String[]{"life", "water", "dawn", "darkness"}));
		verses.add(new QuizQuestion("For where your treasure is, there will your ____ be also.",
				"heart", new String[]{"mind", "soul", "spirit", "thoughts"}));
		verses.add(new QuizQuestion("Thou shalt love thy neighbour as thy ____.",
				"self", new String[]{"father", "friend", "brother", "enemy"}));
		verses.add(new QuizQuestion("The ____ of the Lord is a strong tower: the righteous runneth into it, and is safe.",
				"name", new String[]{"Word", "shelter", "commandment", "grace"}));
		verses.add(new QuizQuestion("And it shall come to pass, that whosoever shall call on the name of the ____ shall be saved.",
				"Lord", new String[]{"master", "God", "Christ", "Savior"}));
		verses.add(new QuizQuestion("He that is in you is greater than he that is in the ____.",
				"world", new String[]{"flesh", "spirit", "sin", "darkness"}));
		verses.add(new QuizQuestion("And the peace of God, which passeth all understanding, shall keep your hearts and ____ through Christ Jesus.",
				"minds", new String[]{"thoughts", "spirits", "strengths", "souls"}));
		verses.add(new QuizQuestion("This is the day which the Lord hath made; we will rejoice and be ____ in it.",
				"glad", new String[]{"happy", "joyful", "thankful", "blessed"}));


		// The pool must be filled before this call, since an empty pool ends the game at once.
		startNewGame();

		Window window = getWindow();
		window.setStatusBarColor(Color.parseColor("#000000"));
	}


	public final void startNewGame() {
		Log.d("BibleGame", "startNewGame called");
		awaitingAnswer = true;
		choiceButton1.setEnabled(true);
		choiceButton2.setEnabled(true);
		choiceButton3.setEnabled(true);
		choiceButton4.setEnabled(true);
		// With an empty pool, for example after all 19 questions have been asked, the game stops
		// here: the choices are disabled again and the timer text is hidden.
		if (verses == null || verses.isEmpty()) {
			verseTextView.setText("No verses available.");
			disableChoices();
			timerTextView.setVisibility(View.GONE);
			return;
		}

		loadNewVerse();
		// loadNewVerse has already started a timer; this call cancels it and starts another full
		// 15-second count.
		startTimer();
	}

	public final void loadNewVerse() {
		Log.d("BibleGame", "loadNewVerse called");
		try {
			if (verses == null || verses.isEmpty()) {
				verseTextView.setText("Game Over! No more verses.");
				disableChoices();
				nextVerseButton.setVisibility(View.GONE);
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
				timerTextView.setText("");
				timerTextView.setVisibility(View.GONE);
				timerTextView.setVisibility(View.GONE);
				return;
			}

			choiceButton1.setEnabled(true);
			choiceButton2.setEnabled(true);
			choiceButton3.setEnabled(true);
			choiceButton4.setEnabled(true);

			// nextInt(size) returns 0 to size-1; with 3 questions left the index is 0, 1 or 2, and
			// that question is removed so it cannot come up again.
			int index = random.nextInt(verses.size());
			currentQuestion = (QuizQuestion) verses.get(index);
			verses.remove(index);

			// Widen the blank shown in place of the missing word
			final String verseText = currentQuestion.text;
			// String.replace returns a new string, so the question's stored text keeps the short
			// blank.
			final String verseTextWithBlank = verseText.replace("____", "_________");

			verseTextView.setText(verseTextWithBlank);

			// The correct answer plus the wrong choices, in random order
			final ArrayList<String> choices = new ArrayList<>();
			choices.add(currentQuestion.answer);
			// Both branches append the four wrong choices after the answer; only the library call
			// differs.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				choices.addAll(Arrays.asList(currentQuestion.choices));
			} else {
				Collections.addAll(choices, currentQuestion.choices);
			}
			// choices holds five entries, the answer at index 0 and wrong choices at 1 to 4; 1 +
			// nextInt(4) picks an index from 1 to 4, so the answer is never dropped and exactly
			// four entries remain for the four buttons.
			choices.remove(1 + random.nextInt(choices.size() - 1)); // answer + three of the four wrong choices
			// Shuffling after the removal puts the answer on a random button.
			Collections.shuffle(choices);

			choiceButton1.setText(choices.get(0));
			choiceButton2.setText(choices.get(1));
			choiceButton3.setText(choices.get(2));
			choiceButton4.setText(choices.get(3));

			// The green or red marking left from the previous round goes back to grey before the
			// new countdown starts.
			resetButtonColors();
			nextVerseButton.setVisibility(View.GONE);
			startTimer();

		} catch (Exception e) {
			Log.e("BibleGame", "Error loading verse: " + e.getMessage());
			Toast.makeText(this, "Error loading verse: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Receives the chosen text and its button. The timer is cancelled first, so its onFinish
	 * cannot later overwrite the result. A null selection counts as wrong.
	 */
	public final void checkAnswer(String selectedChoice, Button selectedButton) {
		Log.d("BibleGame", "checkAnswer called. Selected: " + selectedChoice + ", Correct: " + currentQuestion.answer);
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		timerTextView.setText("");
		timerTextView.setVisibility(View.GONE);
		disableChoices();

		if (selectedChoice != null && selectedChoice.equals(currentQuestion.answer)) {
			verseTextView.setText("Correct!");
			selectedButton.setBackgroundColor(Color.GREEN);
		} else {
			verseTextView.setText("Incorrect!");
			selectedButton.setBackgroundColor(Color.RED);
			highlightCorrectAnswer();
		}

		nextVerseButton.setVisibility(View.VISIBLE);

		// With an ad ready, the ad is shown and its dismissal goes on to the next verse. Otherwise
		// another ad is requested and the marked answer stays until Next is tapped.
		if (interstitialAd != null && adLoaded) {
			try {
				interstitialAd.show(BibleGamesActivity.this);
			} catch (Exception e) {
				Log.e("AdMob", "Error showing ad: " + e.getMessage());
				loadInterstitialAd();
			}
		} else {
			loadInterstitialAd();
		}
		awaitingAnswer = false;
	}

	/**
	 * Requests the next ad before opening a new round through startNewGame, which re-enables the
	 * choices and restarts the timer.
	 */
	public final void continueAfterAd() {
		loadInterstitialAd();
		startNewGame();
	}

	/**
	 * Covers only the four choice buttons; Next is controlled separately through its visibility.
	 */
	public final void disableChoices() {
		choiceButton1.setEnabled(false);
		choiceButton2.setEnabled(false);
		choiceButton3.setEnabled(false);
		choiceButton4.setEnabled(false);
	}

	/**
	 * Compares button texts with the answer in order 1 to 4 and colours the first match green; if
	 * none matches, nothing changes. Used both for a wrong answer and when time runs out.
	 */
	public final void highlightCorrectAnswer() {
		if (currentQuestion != null) {
			final String correctAnswer = currentQuestion.answer;
			final View button;
			if (choiceButton1.getText().toString().equals(correctAnswer)) {
				button = choiceButton1;
			} else if (choiceButton2.getText().toString().equals(correctAnswer)) {
				button = choiceButton2;
			} else if (choiceButton3.getText().toString().equals(correctAnswer)) {
				button = choiceButton3;
			} else if (choiceButton4.getText().toString().equals(correctAnswer)) {
				button = choiceButton4;
			} else {
				return;
			}
			button.setBackgroundColor(Color.GREEN);
		}
	}

	public final void resetButtonColors() {
		choiceButton1.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
		choiceButton2.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
		choiceButton3.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
		choiceButton4.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
	}

	/**
	 * Any running timer is cancelled first, so at most one countdown started here updates
	 * timerTextView.
	 */
	public final void startTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		timerTextView.setVisibility(View.VISIBLE);
		countDownTimer = new CountDownTimer(15000, 1000) {
			public void onTick(long millisUntilFinished) {
				// Integer division truncates: 14999 ms left shows "Time: 14" and 999 ms shows
				// "Time: 0".
				long seconds = millisUntilFinished / 1000;
				timerTextView.setText("Time: " + seconds);
			}

			// Running out of time ends the round like a wrong answer, except that no button turns
			// red and no ad is shown or requested.
			public void onFinish() {
				timerTextView.setText("Time's up!");
				disableChoices();
				highlightCorrectAnswer();
				nextVerseButton.setVisibility(View.VISIBLE);
				awaitingAnswer = false;
			}
		}.start();
	}

	/**
	 * A successful load stores the ad and sets adLoaded. A failed load clears both, so checkAnswer
	 * then shows none.
	 */
	public final void loadInterstitialAd() {
		final AdRequest build = new AdRequest.Builder().build();
		// The ad unit id comes from the admob_interstitial_id string resource; the load is
		// asynchronous, so checkAnswer can use the result only after onAdLoaded has run.
		InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_id), build, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd intersAd) {
				interstitialAd = intersAd;
				adLoaded = true;
				// The full-screen callback is attached to each newly loaded ad before it can be
				// shown.
				intersAd.setFullScreenContentCallback(new FullScreenAdCallback(BibleGamesActivity.this));
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				interstitialAd = null;
				adLoaded = false;
				Log.e("AdMob", "Failed to load ad: " + loadAdError.getMessage());
			}
		});
	}
}
