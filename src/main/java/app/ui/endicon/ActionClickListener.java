/*
 * Handles taps for several unrelated screens through one listener, choosing the action by the
 * integer kind fixed at construction. Each case casts the stored target to the concrete type that
 * case expects, so a kind paired with the wrong target fails with a ClassCastException only when
 * the view is tapped. Depending on the case, the tap opens a dimmed options dialog, starts an
 * activity, dismisses a bottom sheet, queues background work, advances and animates a quiz,
 * finishes an activity, or shows an interstitial ad before leaving. Nothing is kept between clicks
 * beyond the two final fields.
 */
package app.ui.endicon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.UiStepTask;

import app.listeners.DialogShowAnimator;
import app.listeners.HomeOptionsClickListener;
import app.listeners.ScreenClickListener;
import app.readings.ui.ReadingListAdapter;
import callbacks.VigilAdCallback;
import ui.click.ClickHandler;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible.GoodNewsProgress;
import com.smart.cross7.bible.VerseActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.quiz.FiftyMainActivity;
import com.smart.cross7.topic.VigilMainActivity;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    // kind selects the action performed on click; target is the object it acts on
    public final int kind;
    public final Object target;

    /**
     * The constructor checks neither value, so any kind is accepted and any value outside 1 to 7
     * is routed to the default branch when clicked.
     */
    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            // A new dialog is built and wired on every tap, so nothing from an earlier opening is
            // reused.
            case 1 -> {
                LandingBibleMainActivity a = (LandingBibleMainActivity) target;
                final Dialog dialog = new Dialog(a, R.style.NewDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // requireNonNull throws here if the dialog has no window, and the later getWindow
                // calls on this path rely on that check having passed.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.call_out_ball);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // The window attributes are read, changed and written back, because changing the
                // copy alone does not affect the window. A dimAmount of 0.8 darkens the content
                // behind the dialog to 80 percent, on a scale where 0 leaves it unchanged and 1
                // makes it fully dark.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.dimAmount=0.8f;
                dialog.getWindow().setAttributes(lp);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // If the layout lacks any of these ids, findViewById returns null and the
                // setOnClickListener calls below throw.
                Button newTestamentBbutton = dialog.findViewById(R.id.newTestament);
                Button oldTestamentButton = dialog.findViewById(R.id.oldTestament);
                Button rateMyAppButton = dialog.findViewById(R.id.rateMyApp);
                Button sharebutton = dialog.findViewById(R.id.shareMyApp);
                Button bibleAudio = dialog.findViewById(R.id.dailyPrayers);

                newTestamentBbutton.setOnClickListener(new ClickHandler(3, a));
                oldTestamentButton.setOnClickListener(new ClickHandler(7, a));


                rateMyAppButton.setOnClickListener(new ScreenClickListener(1, a));

                sharebutton.setOnClickListener(new HomeOptionsClickListener(1, a));

                bibleAudio.setOnClickListener(new app.listeners.PrevHintRateClickListener(0, a));

                // The show listener is set before show() so that it receives the five buttons on
                // the first display.
                dialog.setOnShowListener(   new DialogShowAnimator(a, newTestamentBbutton,oldTestamentButton,rateMyAppButton,sharebutton,bibleAudio));
                dialog.setCancelable(true);
                dialog.show();

            }
            case 2 -> {
                VerseActivity a = (VerseActivity) target;
                a.startActivity(new Intent(a , GoodNewsProgress.class));
            }
            case 3 -> {
                BottomSheetDialog a = (BottomSheetDialog) target;
                a.dismiss();
            }
            case 4 -> {
                RevisedStandardVerseActivity a = (RevisedStandardVerseActivity) target;
                // The button is disabled before the task is queued on the activity's executor, so
                // further taps on it do nothing until it is enabled again.
                a.markCompletedButton.setEnabled(false);
                Toast.makeText(a, "Processing...click  again", Toast.LENGTH_SHORT).show();
                a.executor.execute(new UiStepTask(3, a));

            }
            case 5 -> {
                BaseActivity a = (BaseActivity) target;
                a.startTopicActivity("faith");
            }
            case 6 -> {
                FiftyMainActivity a = (FiftyMainActivity) target;
                // The next question is loaded only while the quiz is running, but the slide
                // animations below play on every tap.
                if (a.running) {
                    a.showNextQuestion();
                }
                // Calling clearAnimation before startAnimation stops any slide still in progress,
                // so the new one starts from the top.
                Animation slide_down = AnimationUtils.loadAnimation(a, R.anim.down_from_top);
                slide_down.reset();
                a.question.clearAnimation();
                a.question.startAnimation(slide_down);

                // One Animation instance is shared by all four choices so that they move together,
                // while the question has its own instance.
                Animation slide_down2 = AnimationUtils.loadAnimation(a, R.anim.down_from_top);
                slide_down2.reset();
                a.choice1.clearAnimation();
                a.choice2.clearAnimation();
                a.choice3.clearAnimation();
                a.choice4.clearAnimation();

                a.choice1.startAnimation(slide_down2);
                a.choice2.startAnimation(slide_down2);
                a.choice3.startAnimation(slide_down2);
                a.choice4.startAnimation(slide_down2);
            }
            case 7 -> {
                ReadingListAdapter adapter = (ReadingListAdapter) target;
                Context context = adapter.context;

                // The adapter's context is finished only when it is an Activity. Any other
                // context, such as an application context, only produces a warning in the log.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                } else {
                    Log.w("ReadingListViewAdapter", "Invalid context for finishing activity.");
                }
            }
            // Any kind other than 1 to 7 lands here, and the target must then be a
            // VigilMainActivity.
            default -> {
                VigilMainActivity a = (VigilMainActivity) target;
                // When an ad is loaded, it is shown and VigilAdCallback is registered for its
                // full-screen events. Otherwise the user goes straight to HomeActivity, and
                // finish() removes this activity from the back stack.
                if (a.interstitialAd != null) {
                    a.interstitialAd.show(a);
                    a.interstitialAd.setFullScreenContentCallback(new VigilAdCallback(a));
                } else {
                    a.startActivity(new Intent(a.getBaseContext(), HomeActivity.class));
                    a.finish();
                }
            }
        }
    }
}
