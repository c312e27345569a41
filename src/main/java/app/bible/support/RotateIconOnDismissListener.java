/*
 * Dismiss callback that clears the verse activity's loaded flag and, when the chapters menu button
 * exists, animates that button's rotation back to 0 degrees over 300 ms.
 */
package app.bible.support;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class RotateIconOnDismissListener implements DialogInterface.OnDismissListener {

    public final RevisedStandardVerseActivity activity;

    public RotateIconOnDismissListener(RevisedStandardVerseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Set flag to false when dialog is gone
        activity.loaded = false;

        // Rotate the icon back to the closed/default state
        if (activity.chaptersMenuButton != null) {
            // Animating to 0 undoes any earlier rotation, whatever the current angle; with a null
            // button only the flag is reset.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(activity.chaptersMenuButton, "rotation", 0f);
            rotation.setDuration(300);
            rotation.start();
        }
    }
}
