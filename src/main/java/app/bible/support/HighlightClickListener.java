/*
 * Applies a highlight colour picked in a dialog. The click hands the database write to the
 * activity's background executor as a HighlightUpdateTask and dismisses the dialog at once,
 * without waiting for the write. index addresses the in-memory verse list, and position the
 * database row.
 */
package app.bible.support;

import android.app.Dialog;
import android.view.View;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class HighlightClickListener implements View.OnClickListener
{
	public final RevisedStandardVerseActivity activity;
	public final int index;
	public final int position;
	public final String color;
	public final Dialog dialog;

	public HighlightClickListener(RevisedStandardVerseActivity activity, int index, int position, String colorHex, Dialog dialog)
	{
		this.activity = activity;
		this.index = index;
		this.position = position;
		this.color = colorHex;
		this.dialog = dialog;
	}

	@Override public final void onClick(View v)
	{
		activity.backgroundExecutor.execute(new HighlightUpdateTask(activity,
			index, color, position));
		dialog.dismiss();
	}
}
