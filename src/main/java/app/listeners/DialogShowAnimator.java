/*
 * Plays a short entrance animation on five buttons once a dialog appears. The activity and the
 * buttons are captured at construction; when the dialog's show event fires, onShow builds a
 * separate AnimatorSet for each button and starts all five in the same pass, so they bounce
 * together rather than one after another.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.smart.cross7.LandingBibleMainActivity;

public final class DialogShowAnimator implements DialogInterface.OnShowListener {
    public final LandingBibleMainActivity activity;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    public final Button button5;

    public DialogShowAnimator(LandingBibleMainActivity activity, Button button1, Button button2, Button button3, Button button4, Button button5) {
        this.activity = activity;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
    }


    @Override
    public final void onShow(DialogInterface dialog) {
        // Order in this array has no timing effect, because each set is started in the same loop
        // with no delay between them.
        View[] views = new View[]{button1, button2, button3, button4, button5};
        for (int index = 0; index < 5; index++) {
            View view = views[index];
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator growX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 1.2F});
            ObjectAnimator growY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 1.2F});
            ObjectAnimator shrinkX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.2F, 1.0F});
            ObjectAnimator shrinkY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.2F, 1.0F});
            // Each view starts 30 pixels above its resting place and settles at 0 over 300 ms.
            ObjectAnimator drop = ObjectAnimator.ofFloat(view, "translationY", new float[]{-30.0F, 0.0F});
            growX.setDuration(150L);
            growY.setDuration(150L);
            shrinkX.setDuration(150L);
            shrinkY.setDuration(150L);
            drop.setDuration(300L);
            // Grow first, then drop into place while shrinking back
            set.play(growX).with(growY).before(drop);
            // Drop and shrink run together, so each button takes 150 ms to grow, then 300 ms to
            // fall; the 150 ms shrink ends halfway through the fall, giving about 450 ms in all.
            set.play(drop).with(shrinkX).with(shrinkY);
            set.start();
        }
    }
}
