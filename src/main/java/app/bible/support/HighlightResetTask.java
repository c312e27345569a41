/*
 * Removes a verse's highlight. It nulls the bookName field of the verse at index, writes NULL to
 * the database row whose _id equals position, and posts TaskRunnable code 2 to the UI thread, so
 * it can run on a worker thread.
 */
package app.bible.support;

import app.bible.ui.TaskRunnable;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class HighlightResetTask implements Runnable
{
	public final RevisedStandardVerseActivity activity;
	public final int index;
	public final int position;

	public HighlightResetTask(RevisedStandardVerseActivity activity, int index, int position)
	{
		this.activity = activity;
		this.index = index;
		this.position = position;
	}

	@Override public final void run()
	{
		RevisedStandardVerseActivity activity = this.activity;
		int index = this.index;
		int position = this.position;
		activity.verses.get(index).bookName = null;
		activity.verseRepository.updateHighlight(null, position);
		activity.runOnUiThread(new TaskRunnable(2, activity));
	}
}
