/*
 * Toggles a verse's highlight away from the UI thread. It updates the database row whose _id is
 * position, copies the value into the in-memory verse's bookName field, and posts TargetStepTask
 * code 4 to the UI thread. The database write comes before the in-memory change.
 */
package app.bible.support;

import androidx.activity.TargetStepTask;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class HighlightUpdateTask implements Runnable
{
	public final RevisedStandardVerseActivity activity;
	public final int index;
	public final String highlight;
	public final int position;

	public HighlightUpdateTask(RevisedStandardVerseActivity activity, int index, String highlight, int position)
	{
		this.activity = activity;
		this.index = index;
		this.highlight = highlight;
		this.position = position;
	}

	@Override public final void run()
	{
		RevisedStandardVerseActivity activity = this.activity;
		int index = this.index;
		int position = this.position;
		VerseRecord verse = activity.verses.get(index);
		String colorHex = highlight;
		// An existing highlight turns this into a removal, whatever colour was picked. For
		// example, a verse holding "#FFEB3B" is cleared, and the next pick sets the new colour.
		if (verse.bookName != null) colorHex = null;
		activity.verseRepository.updateHighlight(colorHex, position);
		verse.bookName = colorHex;
		activity.runOnUiThread(new TargetStepTask(4, activity));
	}
 }
