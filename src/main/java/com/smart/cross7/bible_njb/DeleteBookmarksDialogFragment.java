package com.smart.cross7.bible_njb;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.n_2;

import app.bible.view.DeleteBookmarksListener;
import app.bible.view.DeleteCancelListener;

import com.smart.cross7.R;

public class DeleteBookmarksDialogFragment extends n_2 {

    public BookmarkAdapter adapter;

    // Builds the delete-all confirmation dialog
    @Override
    public final Dialog T() {
        // Themed with rate_brand. "Yes" goes to DeleteBookmarksListener and "Cancel" to
        // DeleteCancelListener, each given this fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(L(), R.style.rate_brand);
        builder.setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete all items?")
                .setPositiveButton("Yes", new DeleteBookmarksListener(this))
                .setNegativeButton("Cancel",new DeleteCancelListener(this) );

        return builder.create();
    }

    /**
     * Declares no methods; BookmarksActivityCallback implements it.
     */
    public interface DeleteConfirmListener {
    }

}
