/*
 * Handles the cancel button of the bookmark delete confirmation by showing a "Deletion cancelled"
 * toast on the bookmarks activity. Nothing is shown when the dialog has no adapter, and nothing is
 * deleted in either case.
 */
package app.bible.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.smart.cross7.bible.BookmarksActivityListener;
import com.smart.cross7.bible.ConfirmDeleteDialog;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {

    public final ConfirmDeleteDialog fragment;

    public DeleteCancelListener(ConfirmDeleteDialog fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.adapter != null) {
            Toast.makeText(((BookmarksActivityListener) fragment.adapter).activity, "Deletion cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
