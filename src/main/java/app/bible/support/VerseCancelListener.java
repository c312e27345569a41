/*
 * When the verse screen's dialog is cancelled, it clears the activity's loaded flag. It also turns
 * the chapters menu button back to zero rotation over 300 ms. If that button is null, only the
 * flag changes.
 */
package app.bible.support;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class VerseCancelListener implements DialogInterface.OnCancelListener
{
	public final RevisedStandardVerseActivity activity;

	public VerseCancelListener(RevisedStandardVerseActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void onCancel(DialogInterface d)
	{
		activity.loaded = false;
		ImageView chaptersMenuButton = activity.chaptersMenuButton;
		if (chaptersMenuButton != null)
		{
			ObjectAnimator rotateBack = ObjectAnimator.ofFloat(chaptersMenuButton, "rotation", 0f);
			rotateBack.setDuration(300);
			rotateBack.start();
		}
	}
}
