/*
 * Per-question countdown for FiftyMainActivity, ticking about once a second. Each tick writes the
 * whole seconds left to a label and to the activity's seek bar. The activity's downsound plays
 * when ten seconds remain. On finish the label shows "Completed" and the activity moves on to the
 * next question.
 */
package app.quiz;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.smart.cross7.quiz.FiftyMainActivity;

public final class FiftyCountdownTimer extends CountDownTimer {
    public final FiftyMainActivity activity;
    public final TextView textView;

    public FiftyCountdownTimer(FiftyMainActivity fiftyMainActivity, long millisInFuture, TextView textView) {
        super(millisInFuture, 1000L);
        this.activity = fiftyMainActivity;
        this.textView = textView;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.textView.setText("Completed");
        this.activity.showNextQuestion();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 10999 ms gives 10, so the sound fires on the tick that
        // lands anywhere within [10000, 10999] ms.
        int seconds = (int) (millisUntilFinished / 1000L);
        this.textView.setText("\u23f1   " + seconds);
        this.activity.timerSeekBar.setProgress(seconds);
        if (seconds != 10) {
            return;
        }
        FiftyMainActivity fiftyMainActivity = this.activity;
        MediaPlayer mediaPlayer = fiftyMainActivity.downsound;
        // The player field may be null, in which case the warning sound is simply skipped.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
