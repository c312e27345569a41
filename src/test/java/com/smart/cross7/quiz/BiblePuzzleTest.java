/*
 * Plays the fill-in-the-blank verse game. start builds the activity and runs the main looper so
 * posted work has already happened. choice picks a button by whether its label equals the current
 * question's answer. The tests answer, time out or sit through an interstitial, then check button
 * colours, enabled states and the next verse.
 */
package com.smart.cross7.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BiblePuzzleTest {
    private static BibleGamesActivity start() {
        BibleGamesActivity a = Robolectric.buildActivity(BibleGamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BibleGamesActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Returns the first button that matches, so with right false any wrong choice may come back;
     * if none matches, the test fails and names the answer.
     */
    private static Button choice(BibleGamesActivity a, boolean right) {
        for (Button b : new Button[]{a.choiceButton1, a.choiceButton2, a.choiceButton3, a.choiceButton4}) {
            if (b.getText().toString().equals(a.currentQuestion.answer) == right) return b;
        }
        throw new AssertionError("answer not offered: " + a.currentQuestion.answer);
    }

    private static int color(Button b) {
        // Feedback is read as a plain ColorDrawable background, so a button given any other
        // drawable would fail the cast.
        return ((ColorDrawable) b.getBackground()).getColor();
    }

    @Test
    public void versesAreMarkedTimedAndRunOut() {
        BibleGamesActivity a = start();
        // Fifteen seconds of looper time is enough for the first verse's countdown to run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("Time's up!", a.timerTextView.getText().toString());
        assertFalse(a.choiceButton1.isEnabled());
        assertEquals(View.VISIBLE, a.nextVerseButton.getVisibility());
        a.nextVerseButton.performClick();

        // One timed-out verse plus these eighteen answered ones makes nineteen; after the last of
        // them the activity has no verse left.
        for (int n = 1; n < 19; n++) {
            String verse = a.verseTextView.getText().toString();
            assertTrue(verse.contains("_________"));
            Button right = choice(a, true), wrong = choice(a, false);
            (n == 1 ? wrong : right).performClick();
            assertEquals(n == 1 ? "Incorrect!" : "Correct!", a.verseTextView.getText().toString());
            assertEquals(Color.GREEN, color(right));
            if (n == 1) assertEquals(Color.RED, color(wrong));
            assertFalse(right.isEnabled());
            a.nextVerseButton.performClick();
            assertNotEquals(verse, a.verseTextView.getText().toString());
        }
        assertEquals("No verses available.", a.verseTextView.getText().toString());
        assertFalse(a.choiceButton1.isEnabled());
    }

    @Test
    public void afterAnAdTheNextVerseFollows() {
        // Primed before start so that the activity's own ad load succeeds, as adLoaded confirms.
        InterstitialAd.fillNextLoadForTest();
        BibleGamesActivity a = start();
        assertTrue(a.adLoaded);
        String verse = a.verseTextView.getText().toString();
        choice(a, true).performClick();
        assertEquals("Correct!", a.verseTextView.getText().toString());
        // The correct answer shows the ad; dismissing it and idling the looper must bring the next
        // verse, with the buttons enabled again.
        assertTrue(InterstitialAd.dismissShownForTest());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(verse, a.verseTextView.getText().toString());
        assertTrue(a.awaitingAnswer);
        assertTrue(a.choiceButton1.isEnabled());
    }
}
