/*
 * Shows a two-button confirmation before all bookmarks are deleted. The Yes and Cancel buttons
 * each get a listener built with this fragment, and the adapter field holds a
 * DeleteConfirmListener for them to reach.
 */
package com.smart.cross7.bible_njb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.bible.view.DeleteBookmarksListener;
import app.bible.view.DeleteCancelListener;

import com.smart.cross7.R;

public class DeleteBookmarksDialogFragment extends DialogFragment {

    /**
     * Set from outside the fragment; the dialog itself never assigns it.
     */
    public DeleteConfirmListener adapter;

    // Builds the delete-all confirmation dialog
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The builder uses the rate_brand style and requireContext, so the fragment must be
        // attached when the dialog is built.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.rate_brand);
        builder.setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete all items?")
                .setPositiveButton("Yes", new DeleteBookmarksListener(this))
                .setNegativeButton("Cancel",new DeleteCancelListener(this) );

        return builder.create();
    }

    public interface DeleteConfirmListener {
    }

}
