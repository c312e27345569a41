/*
 * Shows the end-of-quiz result screen from intent extras: correct and wrong counts sent as
 * strings, and parallel arrays of questions and answers. The counts are parsed to integers, and
 * the correct count is doubled into a percentage-style final score. Each question is paired with
 * its answer as one row of the list. A missing view, action bar or bad count is logged or toasted
 * rather than stopping the screen; only a missing intent closes it.
 */
package com.smart.cross7.quiz;

import app.listeners.MultiActionClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.bible.view.MultiClickListener;

import com.smart.cross7.R;

import util.ViewExtKt;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultFiftyMainActivity extends AppCompatActivity {
    public static final int DEFAULT_SCORE;

    static {
        DEFAULT_SCORE = 0;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The action bar's up arrow takes the same path as the back key, and returning true marks
        // the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_main);

        // Get list view
        ListView list = (ListView) findViewById(R.id.listView);
        ViewExtKt.observeListScroll(list);

        // Get text views
        TextView correctScoreTextView = (TextView) findViewById(R.id.scoreTextView);
        TextView finalPercentageScoreTextView = (TextView) findViewById(R.id.total);
        TextView wrongfinalScore = (TextView) findViewById(R.id.wrongAnswerTextView);

        // Get buttons
        Button playQuizAgain = (Button) findViewById(R.id.playAgain);
        Button exitApp = (Button) findViewById(R.id.exitNow);

        // Set up ActionBar
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("QUIZ RESULT");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // A resource id of 0 asks the action bar for the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(0);
        } else {
            Log.w("ResultFiftyActivity", "ActionBar is null");
        }

        // Get intent data
        Intent intent = getIntent();
        // With no intent there are no results to read, so the screen closes and the return keeps
        // the rest of onCreate from running.
        if (intent == null) {
            Log.e("ResultFiftyActivity", "Intent is null.  Cannot proceed.");
            Toast.makeText(this, "Failed to load results.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Any missing extra comes back as null, and the scores arrive as strings, not ints.
        String[] questionsArray = intent.getStringArrayExtra("questionsArray");
        String[] answerArray = intent.getStringArrayExtra("answerArray");
        String correctScoreString = intent.getStringExtra("correctScore");
        String wrongScoreString = intent.getStringExtra("wrongScore");

        // Convert scores to integers
        int correctScore = 0;
        if (correctScoreString != null) {
            try {
                correctScore = Integer.parseInt(correctScoreString);
            } catch (NumberFormatException e) {
                Log.e("ResultFiftyActivity", "Error parsing correctScore", e);
                Toast.makeText(this, "Error processing results.", Toast.LENGTH_SHORT).show();
            }
        }

        // Set correct score text
        if (correctScoreTextView != null) {
            correctScoreTextView.setText(String.format("Correct Answers: %d", correctScore));
        } else {
            Log.w("ResultFiftyActivity", "finalScore TextView is null");
        }

        // Calculate and set final percentage score
        int finalPercentageScore = correctScore * 2;
        if (finalPercentageScoreTextView != null) {
            // The doubled percent sign prints one literal %, giving text such as "Final Score: 74
            // %".
            finalPercentageScoreTextView.setText(String.format("Final Score: %d %%", finalPercentageScore));
        } else {
            Log.w("ResultFiftyActivity", "finalPercentageScore TextView is null");
        }

        // Parsed the same way as the correct count, giving 0 when missing or not a number.
        int wrongScore = 0;
        if (wrongScoreString != null) {
            try {
                wrongScore = Integer.parseInt(wrongScoreString);
            } catch (NumberFormatException e) {
                Log.e("ResultFiftyActivity", "Error parsing wrongScore", e);
                Toast.makeText(this, "Error processing results.", Toast.LENGTH_SHORT).show();
            }
        }

        // Set wrong score text
        if (wrongfinalScore != null) {
            wrongfinalScore.setText(String.format("Wrong Answers : %d", wrongScore));
        } else {
            Log.w("ResultFiftyActivity", "wrongfinalScore TextView is null");
        }

        // Prepare data for the ListView
        ArrayList<Map<String, String>> arrayList = new ArrayList<>();
        // Rows are built only when both arrays exist with the same length. 10 questions with 9
        // answers list nothing, and the adapter below still gets the empty list.
        if (questionsArray != null && answerArray != null && questionsArray.length == answerArray.length) {
            for (int i = 0; i < questionsArray.length; i++) {
                Map<String, String> data = new HashMap<>();
                data.put("name", questionsArray[i]);
                // String concatenation turns a null answer entry into the text "null" instead of
                // failing.
                data.put("image", "" + answerArray[i]);
                arrayList.add(data);
            }
        } else {
            Log.w("ResultFiftyActivity", "Question/Answer arrays are null or have different lengths.");
            Toast.makeText(this, "Could not display quiz details.", Toast.LENGTH_SHORT).show();
        }

        // Create and set the adapter
        String[] key = {"name", "image"};
        // The key and id arrays pair by position: "name" fills R.id.questions and "image" fills
        // R.id.answers in each lister row.
        int[] resId = {R.id.questions, R.id.answers};
        SimpleAdapter adapter = new SimpleAdapter(this, arrayList, R.layout.lister, key, resId);
        if (list != null) {
            list.setAdapter(adapter);
        } else {
            Log.e("ResultFiftyActivity", "ListView is null. Cannot set adapter.");
        }

        // Set up button click listeners
        if (playQuizAgain != null) {
            playQuizAgain.setOnClickListener(new MultiClickListener(3, this));
        } else {
            Log.w("ResultFiftyActivity", "playQuizAgain button is null");
        }

        if (exitApp != null) {
            exitApp.setOnClickListener(new MultiActionClickListener(4, this));
        } else {
            Log.w("ResultFiftyActivity", "exitApp button is null");
        }

        // Set status bar color
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
    }
}
