/*
 * Handles the confirm button of the bookmark delete dialog. When the dialog has a listener, it
 * removes every row of the bookmarks table through that listener's activity helper and closes the
 * handle. It then starts RevisedStandardBookActivity whether or not a listener was set.
 */
package app.bible.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.smart.cross7.bible_rsv.ConfirmDeleteDialogFragment;
import com.smart.cross7.bible_rsv.ConfirmDeleteListener;
import com.smart.cross7.bible_rsv.RevisedStandardBookActivity;

public final class ClearBookmarksListener implements DialogInterface.OnClickListener
{
	public final ConfirmDeleteDialogFragment host;

	public ClearBookmarksListener(ConfirmDeleteDialogFragment host)
	{
		this.host = host;
	}

	@Override public final void onClick(DialogInterface d, int which)
	{
		ConfirmDeleteDialogFragment.OnConfirmListener listener = host.listener;
		if (listener != null)
		{
			// The cast requires the dialog's listener to be a ConfirmDeleteListener; any other
			// implementation throws ClassCastException here.
			final SQLiteDatabase database = ((ConfirmDeleteListener) listener).activity.dbHelper.getWritableDatabase();
			// Delete all bookmarks from the database
			database.delete("bookmarks", null, null);
			database.close();
		}

		Intent intent = new Intent(host.getActivity(), RevisedStandardBookActivity.class);
		host.startActivity(intent);
	}
}
