/*
 * Handles clicks for a host activity by action code: opening the reminder screen, showing a colour
 * picker, opening the pardon topic, or choosing the third quiz answer. The owner is cast to the
 * concrete activity each branch needs, so the code and the owner's actual type must match.
 */
package app.listeners;

import android.view.View;

import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.ReceiverMainActivity;
import com.smart.cross7.bible.VerseActivity;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.quiz.FiftyMainActivity;

import base.HostActivity;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as HostActivity but downcast in each branch; a mismatched subclass throws
     * ClassCastException on click.
     */
    public final HostActivity owner;

    public NavClickListener(HostActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: ((LandingBibleMainActivity) owner).launchActivity(ReceiverMainActivity.class); break;
            case 1: ((VerseActivity) owner).showColorPicker(); break;

            case 2:
                ((BaseActivity) owner).startTopicActivity("pardon"); break;
            
            // Every action other than 0 to 2 answers with choice 3, so owner must then be a
            // FiftyMainActivity.
            default: {
                FiftyMainActivity activity = (FiftyMainActivity) owner;
                activity.onAnswerSelected(activity.choice3);
                break;
            }
        }
    }
}
