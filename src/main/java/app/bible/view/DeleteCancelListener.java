/*
 * Cancel handler for the delete-bookmarks dialog. It shows a "Deletion cancelled" toast on the
 * activity reached through the fragment's adapter and changes no data.
 */
package app.bible.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.smart.cross7.bible_njb.BookmarksActivityCallback;
import com.smart.cross7.bible_njb.DeleteBookmarksDialogFragment;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {

    public final DeleteBookmarksDialogFragment fragment;

    public DeleteCancelListener(DeleteBookmarksDialogFragment deleteBookmarksDialogFragment) {
        this.fragment = deleteBookmarksDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeleteBookmarksDialogFragment deleteBookmarksDialogFragment = this.fragment;
        DeleteBookmarksDialogFragment.DeleteConfirmListener deleteConfirmListener = deleteBookmarksDialogFragment.adapter;
        // Without an adapter there is no activity to show the toast on, so nothing happens.
        if (deleteConfirmListener != null) {
            Toast.makeText(((BookmarksActivityCallback) deleteConfirmListener).activity, "Deletion cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
