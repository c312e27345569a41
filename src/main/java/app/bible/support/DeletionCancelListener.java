/*
 * Handles the dialog's cancel button by showing a short "Deletion cancelled" toast on the
 * listener's activity, and nothing is deleted. With no listener the click does nothing. The cast
 * requires a ConfirmDeleteListener.
 */
package app.bible.support;

import android.content.DialogInterface;
import android.widget.Toast;

import com.smart.cross7.bible_rsv.ConfirmDeleteDialogFragment;
import com.smart.cross7.bible_rsv.ConfirmDeleteListener;

public final class DeletionCancelListener implements DialogInterface.OnClickListener
{
	public final ConfirmDeleteDialogFragment host;

	public DeletionCancelListener(ConfirmDeleteDialogFragment host)
	{
		this.host = host;
	}

	@Override public final void onClick(DialogInterface dialog, int which)
	{
		ConfirmDeleteDialogFragment.OnConfirmListener listener = host.listener;
		if (listener != null) Toast.makeText(((ConfirmDeleteListener) listener).activity,
			"Deletion cancelled", Toast.LENGTH_SHORT).show();
	}
}
