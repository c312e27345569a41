/*
 * Covers the fifty-question quiz and its result screen. A QuizData instance supplies the expected
 * questions and answers, start builds the quiz, and choice finds a button by whether it shows the
 * correct answer. waitFor advances the main looper clock so the quiz's timed steps fire. The first
 * test answers one question wrong and forty-nine right, with a two-second wait after each, then
 * checks the result intent. The other tests check the timeout and the result screen's scores, list
 * and buttons.
 */
package com.smart.cross7.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.smart.cross7.HomeActivity;
import com.smart.cross7.R;

import data.QuizData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BibleQuizTest {
    /**
     * Read-only source of the expected question order and answers, compared against what the quiz
     * shows.
     */
    private final QuizData data = new QuizData();

    private static FiftyMainActivity start() {
        return Robolectric.buildActivity(FiftyMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FiftyMainActivity.class)).setup().get();
    }

    private static void waitFor(int seconds) {
        // Advancing looper time fires delayed posts, such as the pause after an answer and the
        // question timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The choice button showing (or not showing) the answer of the current question. */
    private static AppCompatButton choice(FiftyMainActivity a, boolean right) {
        for (AppCompatButton b : new AppCompatButton[]{a.choice1, a.choice2, a.choice3, a.choice4}) {
            // Returns the first match; when no button fits, for example none shows the answer, it
            // throws and names the question text.
            if (b.getText().toString().equals(a.correctAnswer) == right) return b;
        }
        throw new AssertionError("no such choice for " + a.question.getText());
    }

    @Test
    public void answersAreJudgedAndFiftyQuestionsLeadToTheResults() {
        FiftyMainActivity a = start();
        assertEquals(data.questions[0], a.question.getText().toString());
        assertEquals("1 Of 50", a.questionNumber.getText().toString());

        // A wrong answer raises the wrong count to 1, leaves the score at 0 and disables the
        // buttons until the two-second pause ends.
        choice(a, false).performClick();
        assertEquals("❌ Wrong", a.checkAnswer.getText().toString());
        assertEquals("1", a.wrongAnswer.getText().toString());
        assertEquals("0", a.score.getText().toString());
        assertFalse(a.choice1.isEnabled());
        waitFor(2);
        assertEquals(data.questions[1], a.question.getText().toString());
        assertTrue(a.choice1.isEnabled());

        // The answers rotate over the four buttons, so every choice button's listener is used.
        for (int i = 1; i < 50; i++) {
            choice(a, true).performClick();
            assertEquals("✔ Correct", a.checkAnswer.getText().toString());
            assertEquals(String.valueOf(i), a.score.getText().toString());
            waitFor(2);
        }
        // The fiftieth answer and its pause launch the result screen, with 49 right and 1 wrong
        // passed as strings.
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultFiftyMainActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("49", result.getStringExtra("correctScore"));
        assertEquals("1", result.getStringExtra("wrongScore"));
        // Result answer 7 matching QuizData answer 7 shows that questions are asked in the data's
        // order.
        assertEquals(data.getAnswer(7), result.getStringArrayExtra("answerArray")[7]);
        // The results list the fifty questions that were asked.
        assertEquals(50, result.getStringArrayExtra("questionsArray").length);
        assertEquals(50, result.getStringArrayExtra("answerArray").length);
        assertTrue(a.isFinishing());
        // running is false after the end, so the quiz marked itself stopped as it finished.
        assertFalse(a.running);
    }

    @Test
    public void timeoutMovesOnByOneQuestion() {
        FiftyMainActivity a = start();
        // Thirty-one seconds pass the timeout once; the counter reaching only "2 Of 50" shows that
        // a timeout moves on by exactly one question.
        waitFor(31);
        assertEquals(data.questions[1], a.question.getText().toString());
        assertEquals("2 Of 50", a.questionNumber.getText().toString());
    }

    @Test
    public void resultsShowScoresAnswersAndLeadOn() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ResultFiftyMainActivity.class)
                .putExtra("questionsArray", new String[]{"Q1", "Q2"})
                .putExtra("answerArray", new String[]{"A1", "A2"})
                .putExtra("correctScore", "37").putExtra("wrongScore", "13");
        ResultFiftyMainActivity a = Robolectric.buildActivity(ResultFiftyMainActivity.class, in).setup().get();
        assertEquals("QUIZ RESULT", a.getSupportActionBar().getTitle().toString());
        assertEquals("Correct Answers: 37", ((TextView) a.findViewById(R.id.scoreTextView)).getText().toString());
        // 37 correct out of 37 + 13 = 50 gives 74 %.
        assertEquals("Final Score: 74 %", ((TextView) a.findViewById(R.id.total)).getText().toString());
        assertEquals("Wrong Answers : 13", ((TextView) a.findViewById(R.id.wrongAnswerTextView)).getText().toString());
        ListView list = a.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Each list row is a map whose "image" key holds the answer text; row 1 holds "A2".
        assertEquals("A2", ((java.util.Map<?, ?>) list.getAdapter().getItem(1)).get("image"));

        a.findViewById(R.id.playAgain).performClick();
        assertEquals(FiftyMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Exit leads to HomeActivity, while play again restarts FiftyMainActivity.
        a.findViewById(R.id.exitNow).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
