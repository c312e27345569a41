/*
 * Lists quiz levels and tracks how far the player has unlocked, keeping the highest open level
 * index under "current_level" in the "QuizPrefs" preferences. onCreate loads the levels, reads and
 * range-checks the saved index, then builds the list. onActivityResult advances that index when a
 * level result arrives, saves it and rebuilds the list. Levels up to and including the index show
 * as open, and later ones as locked.
 */
package com.smart.cross7.quiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.VerseGameLevels;

import com.smart.cross7.R;

import app.bible.support.ItemSelectListener;
import app.quiz.ListHolder;

import util.ViewExtKt;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class GameActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX;
    
    static {
        DEFAULT_INDEX = 0;
    }
    
    public ArrayList<ListHolder> levels;
    public int currentLevel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Load levels
        levels = VerseGameLevels.levels();
        // With no levels there is nothing to list, and the return stops the rest of onCreate,
        // since finish() alone does not.
        if (levels.isEmpty()) {
            Toast.makeText(this, "No levels available. Please add levels.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Retrieve saved progress safely
        SharedPreferences prefs = getSharedPreferences("QuizPrefs", MODE_PRIVATE);
        currentLevel = prefs.getInt("current_level", 0); // Default: level 0

        // A stored index outside the level list, such as 7 when there are 5 levels, falls back to
        // 0; the reset is only in memory and is not written back here.
        if (currentLevel < 0 || currentLevel >= levels.size()) {
            Toast.makeText(this, "Invalid current level. Resetting to level 0.", Toast.LENGTH_SHORT).show();
            currentLevel = 0;
        }

        // Initialize ListView
        ListView levelsListView = findViewById(R.id.levelsListView);
        ViewExtKt.observeListScroll(levelsListView);
        populateLevelList(levelsListView);

        // Handle level selection
        levelsListView.setOnItemClickListener(new ItemSelectListener(this, 1));

        // Set status bar color
        getWindow().setStatusBarColor(Color.parseColor("#000000"));
    }

    public final void populateLevelList(ListView levelsListView) {
        ArrayList<String> levelNames = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            // Labels are 1-based while indices are 0-based: with 5 levels and currentLevel 2 this
            // gives Level 1, Level 2, Level 3, then Level 4 (Locked) and Level 5 (Locked).
            if (i <= currentLevel) {
                levelNames.add("Level " + (i + 1));  // Unlocked levels
            } else {
                levelNames.add("Level " + (i + 1) + " (Locked)"); // Locked levels
            }
        }
        ArrayAdapter<String> levelsAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item_1, R.id.level, levelNames);
        levelsListView.setAdapter(levelsAdapter);
    }

    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no "current_level" extra compares equal to currentLevel through the
        // default, so it counts as finishing the newest open level.
        super.onActivityResult(requestCode, resultCode, data);

        // Only finishing the newest open level (request code 1, RESULT_OK) moves progress forward.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data.getIntExtra("current_level", currentLevel) == currentLevel) {
            // Player completed the level, unlock the next one
            if (currentLevel + 1 < levels.size()) {
                // With 3 levels, index 0 becomes 1, while index 2 takes the else branch and stays
                // 2.
                currentLevel++;
            } else {
                currentLevel = levels.size() - 1; // Reached the last level
            }

            // Save progress using SharedPreferences
            SharedPreferences prefs = getSharedPreferences("QuizPrefs", MODE_PRIVATE);
            // apply() updates the stored value in memory at once and writes it to disk in the
            // background.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("current_level", currentLevel);
            editor.apply();

            // Update the ListView to reflect unlocking the next level
            ListView levelsListView = findViewById(R.id.levelsListView);
            // Rebuilding the adapter drops the locked suffix from the newly opened level.
            populateLevelList(levelsListView);

            // Provide feedback to the player
            Toast.makeText(this, "Level Completed! Next level unlocked.", Toast.LENGTH_SHORT).show();
        }
    }
}
