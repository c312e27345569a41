/*
 * Plays the unscramble-the-word game. start opens the activity on the stored level, and solveLevel
 * types every remaining word of that level. The tests check feedback, score and level, and the
 * saved "BibleGamePrefs" values that carry progress and the last score into the next launch.
 */
package com.smart.cross7.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BibleWordGameTest {
    /**
     * These are the preferences the activity reads on start, so writing here before start chooses
     * the starting level.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("BibleGamePrefs", Context.MODE_PRIVATE);

    private static BibleLetterGamesActivity start() {
        BibleLetterGamesActivity a = Robolectric.buildActivity(BibleLetterGamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BibleLetterGamesActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static char[] letters(String s) {
        // Sorting the characters of both strings makes a word and any scramble of it compare
        // equal.
        char[] c = s.toCharArray();
        Arrays.sort(c);
        return c;
    }

    private static void solveLevel(BibleLetterGamesActivity a) {
        // A level holds nine words, and each correct submit advances wordIndex; the loop counter
        // only bounds the iterations, while wordIndex picks the word.
        for (int i = a.wordIndex; i < 9; i++) {
            String word = (String) a.wordList.get(a.wordIndex);
            assertArrayEquals(letters(word), letters(a.scrambledWordTextView.getText().toString()));
            // The guess is padded and lower-cased to show that guesses are trimmed and matched
            // regardless of case.
            a.userGuessEditText.setText(" " + word.toLowerCase() + " ");
            a.submitButton.performClick();
        }
    }

    @Test
    public void guessesAreCheckedAndALevelUnlocksTheNext() {
        BibleLetterGamesActivity a = start();
        assertEquals("Level: 1", a.levelTextView.getText().toString());
        a.userGuessEditText.setText("XYZ");
        a.submitButton.performClick();
        assertEquals("Wrong, try again!", a.feedbackTextView.getText().toString());
        assertEquals("Score: 0", a.scoreTextView.getText().toString());

        a.userGuessEditText.setText((String) a.wordList.get(0));
        a.submitButton.performClick();
        assertEquals("Score: 1", a.scoreTextView.getText().toString());
        assertEquals(1, a.wordIndex);

        solveLevel(a);
        assertEquals("Level: 2", a.levelTextView.getText().toString());
        assertEquals(2, prefs.getInt("currentLevel", 1));
        // A new activity starting at level 2 shows that the level is read back from preferences.
        assertEquals("Level: 2", start().levelTextView.getText().toString());
    }

    @Test
    public void theLastLevelEndsTheGameAndKeepsTheScore() {
        // commit writes synchronously, so the value is stored before the activity reads it.
        prefs.edit().putInt("currentLevel", 12).commit();
        BibleLetterGamesActivity a = start();
        solveLevel(a);
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(new Date());
        assertEquals("Congratulations! You've completed all levels.", a.feedbackTextView.getText().toString());
        assertFalse(a.submitButton.isEnabled());
        // Nine words at one point each give the stored last score of 9.
        assertEquals(9, prefs.getInt("lastScore", 0));
        assertEquals(today, prefs.getString("lastScoreDate", null));
        assertEquals("Last Score: 9 (" + today + ")", a.lastScoreTextView.getText().toString());
    }
}
