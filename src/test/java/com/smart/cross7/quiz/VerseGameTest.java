/*
 * Plays the level-based verse question game. GameActivity lists the levels, and tapping an
 * unlocked row starts GameDetailsActivity for a result. The tests build that activity from the
 * started intent, answer or skip its questions, then hand its result back to the list with
 * receiveResult. Progress is read from the "QuizPrefs" preferences, so a rebuilt list still shows
 * what was unlocked.
 */
package com.smart.cross7.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.activity.VerseGameLevels;

import app.quiz.QuizQuestion;

import com.smart.cross7.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerseGameTest {
    private static GameActivity levels() {
        return Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup().get();
    }

    private static Object row(GameActivity g, int i) {
        // Rows are the adapter's label strings, such as "Level 2 (Locked)".
        return ((ListView) g.findViewById(R.id.levelsListView)).getAdapter().getItem(i);
    }

    /** Taps a row; returns the level screen it opens. */
    private static ShadowActivity.IntentForResult tap(GameActivity g, int i) {
        shadowOf((ListView) g.findViewById(R.id.levelsListView)).performItemClick(i);
        // A locked row starts nothing, so this returns null, which the first test asserts.
        return shadowOf(g).getNextStartedActivityForResult();
    }

    /** Answers every question of the open level and hands its result back to the list. */
    private static void play(GameActivity g, ShadowActivity.IntentForResult started) {
        GameDetailsActivity d = Robolectric.buildActivity(GameDetailsActivity.class, started.intent).setup().get();
        // Keeps answering the current question correctly until the level finishes itself, so the
        // loop works for any level length.
        while (!d.isFinishing()) {
            d.answerInput.setText(d.questions.get(d.questionIndex).answer);
            d.submitButton.performClick();
        }
        // Without this hand-back the list never learns that the level was completed, and nothing
        // unlocks.
        shadowOf(g).receiveResult(started.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
    }

    @Test
    public void aLevelIsPlayedWithHintAndSkipAndUnlocksTheNext() {
        GameActivity g = levels();
        assertEquals("Level 1", row(g, 0));
        assertEquals("Level 2 (Locked)", row(g, 1));
        assertNull(tap(g, 1));
        assertEquals("You need to complete previous levels first!", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult started = tap(g, 0);
        // Row 0 is started with request code 1.
        assertEquals(1, started.requestCode);
        GameDetailsActivity d = Robolectric.buildActivity(GameDetailsActivity.class, started.intent).setup().get();
        ArrayList<QuizQuestion> level = VerseGameLevels.levels().get(0).items;
        assertEquals(level.get(0).text, d.questionView.getText().toString());
        d.submitButton.performClick();
        assertEquals("Please enter an answer.", ShadowToast.getTextOfLatestToast());
        d.answerInput.setText("nothing");
        d.submitButton.performClick();
        assertEquals("Incorrect, please try again!", ShadowToast.getTextOfLatestToast());
        d.hintButton.performClick();
        assertEquals("Hint: " + level.get(0).hint, d.hintView.getText().toString());
        // Padding and upper case are still accepted, so answers are trimmed and compared ignoring
        // case.
        d.answerInput.setText(" " + level.get(0).answer.toUpperCase() + " ");
        d.submitButton.performClick();
        assertEquals("Correct!", ShadowToast.getTextOfLatestToast());
        assertEquals(level.get(1).text, d.questionView.getText().toString());
        // Moving to the next question clears the hint that was shown.
        assertEquals("", d.hintView.getText().toString());
        // Question 2 is skipped, yet answering question 3 still finishes the level, so a skipped
        // question does not block completion.
        d.nextButton.performClick();
        assertEquals(level.get(2).text, d.questionView.getText().toString());
        d.answerInput.setText(level.get(2).answer);
        d.submitButton.performClick();
        assertTrue(d.isFinishing());

        shadowOf(g).receiveResult(started.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals("Level 2", row(g, 1));
        assertEquals("Level Completed! Next level unlocked.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressIsKeptAndReplayingAnOldLevelUnlocksNothing() {
        GameActivity g = levels();
        play(g, tap(g, 0));
        // Rebuilding the list activity reads the stored progress again.
        g = levels();
        assertEquals("Level 2", row(g, 1));
        assertEquals("Level 3 (Locked)", row(g, 2));

        ShadowActivity.IntentForResult old = tap(g, 0);
        GameDetailsActivity d = Robolectric.buildActivity(GameDetailsActivity.class, old.intent).setup().get();
        assertEquals(((QuizQuestion) VerseGameLevels.levels().get(0).items.get(0)).text, d.questionView.getText().toString());
        play(g, old);
        // Replaying level 1 leaves current_level at 1 and keeps level 3 locked, so replaying an
        // already completed level unlocks nothing.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("QuizPrefs", Context.MODE_PRIVATE).getInt("current_level", 0));
        assertEquals("Level 3 (Locked)", row(g, 2));
    }
}
