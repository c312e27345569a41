package com.smart.cross7.quiz;

import app.listeners.ChapterNavClickListener;
import app.listeners.PrevHintRateClickListener;
import app.listeners.ProgressAnswerClickListener;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.VerseGameLevels;

import com.google.android.gms.ads.MobileAds;
import com.smart.cross7.R;

import app.quiz.InterstitialLoadCallback;
import app.quiz.ListHolder;
import app.quiz.QuizQuestion;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

/**
 * Runs the questions of the level tapped in the list (else the one stored as "current_level"), one
 * at a time. Getting past the last question returns RESULT_OK to the caller.
 */
public class GameDetailsActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    
    static {
        DEFAULT_VALUE = 0;
    }

    public TextView questionView;
    public TextView hintView;
    public EditText answerInput;
    public Button submitButton;
    public Button nextButton;
    public Button hintButton;
    public InterstitialAd interstitialAd;
    public ArrayList<QuizQuestion> questions;
    public int questionIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);

        questionView = findViewById(R.id.questionTextView);
        answerInput = findViewById(R.id.answerInput);
        submitButton = findViewById(R.id.submitAnswerButton);
        nextButton = findViewById(R.id.nextButton);
        hintButton = findViewById(R.id.hintButton);
        hintView = findViewById(R.id.questionHint);

        // The level tapped in the list, else the saved one
        SharedPreferences prefs = getSharedPreferences("QuizPrefs", MODE_PRIVATE);
        int currentLevel = getIntent().getIntExtra("current_level", prefs.getInt("current_level", 0));

        ArrayList<ListHolder> levels = VerseGameLevels.levels();
        // The same range guard as the level list, because the stored index may not fit the current
        // list of levels.
        if (currentLevel < 0 || currentLevel >= levels.size()) {
            Toast.makeText(this, "Invalid level. Starting from the first level.", Toast.LENGTH_SHORT).show();
            currentLevel = 0;
        }

        // Ensure questions exist
        questions = levels.get(currentLevel).items; 

        // A level with a null or empty items list ends here, before showCurrentQuestion would
        // index into it.
        if (questions == null || questions.isEmpty()) {
            Toast.makeText(this, "No questions available for this level.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Each launch starts at the first question; the question index is not read back from
        // preferences.
        questionIndex = 0;
        showCurrentQuestion();

        // Answer submission logic
        submitButton.setOnClickListener(new ProgressAnswerClickListener(5, this));

        // Navigate to next question
        nextButton.setOnClickListener(new ChapterNavClickListener(5, this));

        // Show hint
        hintButton.setOnClickListener(new PrevHintRateClickListener(4, this));

        // Set status bar color
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

        // Initialize AdMob and set the interstitial ad callback
        MobileAds.initialize(this, new InterstitialLoadCallback(this));
    }

    // Display the current question and hint
    public final void showCurrentQuestion() {
        // Check if the current question index is within bounds
        if (questionIndex < questions.size()) {
            // Retrieve the current question
            QuizQuestion currentQuestion = questions.get(questionIndex);

            // Check if the current question is not null
            if (currentQuestion != null) {
                questionView.setText(currentQuestion.text);
                answerInput.setText(""); // Clear previous input
                hintView.setText(""); // and the previous question's hint
            } else {
                // Handle the case where the question is null
                Toast.makeText(this, "Question not found. Ending quiz.", Toast.LENGTH_SHORT).show();
                // No result is set here, so the caller gets the default cancelled result and does
                // not unlock anything.
                finish(); // End the activity
            }
        } else {
            // An index past the end means every question was shown, which is what counts as
            // completing the level.
            setResult(Activity.RESULT_OK, getIntent()); // Notify that the level is completed
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // While an interstitial is loaded, back shows the ad instead of leaving. This method does
        // not close the activity in that case.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }
}
