/*
 * Posted task that moves the quiz on by calling showNextQuestion on the target, which must be a
 * FiftyMainActivity.
 */
package ui.click;

import android.view.KeyEvent;

import com.smart.cross7.quiz.FiftyMainActivity;

public final class FiftyMainRunnable implements Runnable {
    public final KeyEvent.Callback target;

    public FiftyMainRunnable(KeyEvent.Callback target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((FiftyMainActivity) this.target).showNextQuestion();
    }
}
