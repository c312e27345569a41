/*
 * Runs a timed fifty-question multiple-choice Bible quiz with sound effects, then hands the
 * results to ResultFiftyMainActivity. onCreate binds the views, attaches click listeners from
 * other classes to the four choices and the next button, starts a FiftyCountdownTimer of 31000 ms
 * and shows the first question. showNextQuestion fills the question and choices from QuizData at
 * index, advances index and restarts the timer. onAnswerSelected marks the choice, updates the
 * counters and posts a delayed task. The running flag stops further questions once the quiz ends
 * or back is pressed. The three MediaPlayers are created in onResume and released in onStop,
 * onBackPressed and onDestroy.
 */
package com.smart.cross7.quiz;

import app.listeners.ActionClickListener;
import app.listeners.NavClickListener;
import app.listeners.SwitchClickListener;
import app.bible.ui.ShareClickListener;
import app.quiz.FiftyCountdownTimer;
import ui.click.FiftyMainRunnable;
import data.QuizData;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.DelayedStepTask;

import com.smart.cross7.R;

import base.HostActivity;

import java.util.ArrayList;

public class FiftyMainActivity extends HostActivity implements View.OnClickListener {
    /**
     * Taken from the application context in onCreate, and used by the sound toggle to mute and
     * unmute.
     */
    public AudioManager audioManager;
    public AppCompatButton choice1, choice2, choice3, choice4;
    /**
     * Text of the current question's right answer, compared exactly against the pressed button's
     * text.
     */
    public String correctAnswer;
    public TextView countDownTimerText;
    /**
     * Created in onResume and released and nulled when the activity stops, so every use checks for
     * null.
     */
    public MediaPlayer downsound, clap, wrongSound;
    /**
     * score shows the correct count and is read as text when the quiz ends. checkAnswer shows the
     * Status, Correct or Wrong label.
     */
    public EditText score, checkAnswer;
    /**
     * Shows the wrong count; its text is sent to the results screen as wrongScore.
     */
    public AppCompatButton wrongAnswer;
    public ImageView onSound, offSound;
    public AppCompatButton next;
    public SeekBar timerSeekBar;
    public TextView question, questionNumber;
    public CountDownTimer countDownTimer;
    public final QuizData quizData = new QuizData();
    /**
     * index counts the questions already shown, so after showNextQuestion it points one past the
     * question on screen.
     */
    public int index = 0, correctCount = 0, wrongCount = 0;

    /**
     * Handler bound to the thread that creates the activity. onBackPressed and onDestroy clear its
     * queue.
     */
    public Handler handler = new Handler();
    /**
     * Cleared when the quiz ends or back is pressed; showNextQuestion does nothing while it is
     * false.
     */
    public boolean running = true;


    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    @Override
    public void onClick(View view) {
        // Only the sound icons, the timer text and the score view act here. choice2 to choice4 are
        // registered too, but onCreate later replaces their listeners, because a View keeps a
        // single click listener.
        int id = view.getId();
        switch (id) {
            case R.id.offSound:
                offSound.setVisibility(View.GONE);
                onSound.setVisibility(View.VISIBLE);
                // The flag value 4 is AudioManager.FLAG_PLAY_SOUND, the same flag muteSound passes
                // by name.
                audioManager.adjustVolume(AudioManager.ADJUST_UNMUTE, 4);
                return;
            case R.id.countDownTimerText:
            case R.id.onSound:
            case R.id.score:
                muteSound();
                return;
            default:
                return;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void muteSound() {
        onSound.setVisibility(View.GONE);
        offSound.setVisibility(View.VISIBLE);
        audioManager.adjustVolume(AudioManager.ADJUST_MUTE, AudioManager.FLAG_PLAY_SOUND);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_twenty_main);
        score = findViewById(R.id.score);
        question = findViewById(R.id.question);
        choice1 = findViewById(R.id.choice1);
        choice2 = findViewById(R.id.choice2);
        choice3 = findViewById(R.id.choice3);
        choice4 = findViewById(R.id.choice4);
        wrongAnswer = findViewById(R.id.wrongAnswer);
        onSound = findViewById(R.id.onSound);
        offSound = findViewById(R.id.offSound);
        countDownTimerText = findViewById(R.id.countDownTimerText);
        countDownTimerText.setOnClickListener(this);
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        setTitle("Bible Quiz");
        choice2.setOnClickListener(this);
        choice3.setOnClickListener(this);
        choice4.setOnClickListener(this);
        onSound.setOnClickListener(this);
        offSound.setOnClickListener(this);
        next = findViewById(R.id.next);
        checkAnswer = findViewById(R.id.checkAnswer);
        questionNumber = findViewById(R.id.questionNumber);
       LinearLayout linearLayout = findViewById(R.id.parents);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.down_from_top);
        // Called only after both sound icons are bound, since it sets their visibility.
        muteSound();
        linearLayout.startAnimation(anim);
        // These listeners replace the activity listener set above for choice2 to choice4.
        next.setOnClickListener(new app.ui.endicon.ActionClickListener(6, FiftyMainActivity.this));
        choice1.setOnClickListener(new SwitchClickListener(6, FiftyMainActivity.this));
        choice2.setOnClickListener(new ShareClickListener(4, FiftyMainActivity.this));
        choice3.setOnClickListener(new NavClickListener(FiftyMainActivity.this, 3));
        choice4.setOnClickListener(new ActionClickListener(4, FiftyMainActivity.this));
        timerSeekBar = findViewById(R.id.seekBar);
        // Starts the bar full. The timer is built with 31000 ms and started before the first
        // question.
        timerSeekBar.setProgress(timerSeekBar.getMax());
        // showNextQuestion cancels and restarts this same timer, so each question gets the full
        // duration.
        countDownTimer = new FiftyCountdownTimer(this, 31000, countDownTimerText).start();
        showNextQuestion();
    }

    /**
     * Fills the screen with the question at index and advances index, or launches the results once
     * all 50 have been shown.
     */
    public final void showNextQuestion() {
        if (running) {
            // index equals 50 only on the call after the 50th question was shown.
            if (index == 50) {
                ArrayList<String> questionsList = new ArrayList<>();
                ArrayList<String> answerList = new ArrayList<>();
                for (int i = 0; i < 50; i++) {
                    // The results screen gets the first 50 questions and their answers in the same
                    // order.
                    questionsList.add(((String[]) quizData.questions)[i]);
                    answerList.add(quizData.getAnswer(i));
                }
                String[] questionArray = questionsList.toArray(new String[0]);
                String[] answerArray = answerList.toArray(new String[0]);
                Intent intent = new Intent(FiftyMainActivity.this, ResultFiftyMainActivity.class);
                intent.putExtra("questionsArray", questionArray);
                intent.putExtra("answerArray", answerArray);
                String correctScore = score.getText().toString().trim();
                // With no score text, the method returns here without starting results, finishing
                // or clearing running.
                if (correctScore.isEmpty()) {
                    return;
                }
                intent.putExtra("correctScore", correctScore);
                String wrongScore = wrongAnswer.getText().toString().trim();
                intent.putExtra("wrongScore", wrongScore);
                startActivity(intent);
                finish();
                // running goes false after finish, so any later call is ignored.
                running = false;
                return;
            }
            question.setText(((String[]) quizData.questions)[index]);
            choice1.setText(((String[][]) quizData.choices)[index][0]);
            choice2.setText(((String[][]) quizData.choices)[index][1]);
            choice3.setText(((String[][]) quizData.choices)[index][2]);
            choice4.setText(((String[][]) quizData.choices)[index][3]);
            // Resets the highlights and re-enables the buttons that onAnswerSelected disabled.
            choice1.setBackgroundResource(R.drawable.timer);
            choice2.setBackgroundResource(R.drawable.timer);
            choice3.setBackgroundResource(R.drawable.timer);
            choice4.setBackgroundResource(R.drawable.timer);
            choice1.setEnabled(true);
            choice2.setEnabled(true);
            choice3.setEnabled(true);
            choice4.setEnabled(true);
            checkAnswer.setText("Status");
            // One animation instance drives all four choices and the status label; the question
            // gets its own.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_from_top);
            animation.reset();
            choice1.clearAnimation();
            choice2.clearAnimation();
            choice3.clearAnimation();
            choice4.clearAnimation();
            choice1.startAnimation(animation);
            choice2.startAnimation(animation);
            choice3.startAnimation(animation);
            choice4.startAnimation(animation);
            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.down_from_top);
            animation2.reset();
            question.clearAnimation();
            question.startAnimation(animation2);
            checkAnswer.clearAnimation();
            checkAnswer.startAnimation(animation);
            // Read before index is incremented, so it matches the question on screen.
            correctAnswer = quizData.getAnswer(index);
            // Example: showing question 0 sets index to 1, and the label reads "1 Of 50".
            index = index + 1;
            questionNumber.setText(index + " Of 50");
            // Cancelling first stops the running countdown before it restarts from full length.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * Judges the pressed button by an exact text match with correctAnswer. Both outcomes disable
     * all four choices, so only one answer counts, then post a task to run after 2000 ms.
     */
    public final void onAnswerSelected(AppCompatButton selectedAnswer) {
        if (!selectedAnswer.getText().toString().equals(correctAnswer)) {
            checkAnswer.setText("❌ Wrong");
            checkAnswer.setTextColor(ContextCompat.getColor(this, R.color.red_no));
            ++wrongCount;
            wrongAnswer.setText(String.valueOf(wrongCount));
            if (wrongSound != null) {
                wrongSound.start();
            }
            // index was advanced when the question was shown, so index - 1 is the question on
            // screen. For example, while the label reads 3 Of 50, index is 3 and answer 2 is used.
            correctAnswer = quizData.getAnswer(index - 1);
            Button[] buttons = {choice1, choice2, choice3, choice4};
            for (Button button : buttons) {
                // Every choice is painted wrong first. Then the first one matching the answer,
                // ignoring case, is repainted correct.
                button.setBackgroundResource(R.drawable.wrongshandler);
            }
            for (Button button : buttons) {
                if (button.getText().toString().equalsIgnoreCase(correctAnswer)) {
                    button.setBackgroundResource(R.drawable.correct);
                    break;
                }
            }
            choice1.setEnabled(false);
            choice2.setEnabled(false);
            choice3.setEnabled(false);
            choice4.setEnabled(false);
            Handler delayResultHandler = new Handler();
            // A FiftyMainRunnable built with this activity runs after 2000 ms.
            delayResultHandler.postDelayed(new FiftyMainRunnable(this), 2000);
            return;
        }
        ++correctCount;
        // The results screen receives this text as correctScore.
        score.setText(String.format("%d", correctCount));
        checkAnswer.setText("✔ Correct");
        checkAnswer.setTextColor(ContextCompat.getColor(this, R.color.green));
        if (clap != null) {
            clap.start();
        }
        selectedAnswer.setBackgroundResource(R.drawable.correct);
        choice1.setEnabled(false);
        choice2.setEnabled(false);
        choice3.setEnabled(false);
        choice4.setEnabled(false);
        Handler delayResultHandler = new Handler(Looper.myLooper());
        // This branch uses a Handler on the current thread's looper and posts a DelayedStepTask
        // built with 4 and this activity.
        delayResultHandler.postDelayed(new DelayedStepTask(4, this), 2000);
    }

    /**
     * Stops the player if it is playing, releases it and nulls the field, so a second call does
     * nothing and later null checks skip it.
     */
    public final void releaseDownPlayer() {
        if (downsound != null) {
            if (downsound.isPlaying()) {
                downsound.stop();
            }
            downsound.release();
            downsound = null;
        }
    }

    /**
     * Same stop, release and null sequence as releaseDownPlayer, for the correct-answer sound.
     */
    public final void releaseClapPlayer() {
        if (clap != null) {
            if (clap.isPlaying()) {
                clap.stop();
            }
            clap.release();
            clap = null;
        }
    }

    /**
     * Same stop, release and null sequence as releaseDownPlayer, for the wrong-answer sound.
     */
    public final void releaseWrongPlayer() {
        if (wrongSound != null) {
            if (wrongSound.isPlaying()) {
                wrongSound.stop();
            }
            wrongSound.release();
            wrongSound = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Clearing running first stops showNextQuestion from advancing while the activity closes.
        running = false;
        releaseDownPlayer(); // Stop the down sound
        releaseClapPlayer(); // Stop the correct answer sound
        releaseWrongPlayer(); // Stop the wrong answer sound
        // Drops queued messages whose what code is 0 from the field handler.
        handler.removeMessages(0); // Remove any pending Handler messages
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseDownPlayer(); // Release all sound resources
        releaseClapPlayer();
        releaseWrongPlayer();
        // A null token removes every callback and message queued on the field handler.
        handler.removeCallbacksAndMessages(null); // Clear all Handler callbacks

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here and marks the quiz stopped, then still passes the key to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            running = false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-create the media players
        downsound = MediaPlayer.create(this, R.raw.down3);
        clap = MediaPlayer.create(this, R.raw.clap);
        wrongSound = MediaPlayer.create(this, R.raw.wrong1);

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releasing here pairs with onResume: if the activity comes back, onResume creates new
        // players.
        releaseDownPlayer(); // Stop the down sound
        releaseClapPlayer(); // Stop the correct answer sound
        releaseWrongPlayer(); // Stop the wrong answer sound
    }
}
