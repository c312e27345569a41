package com.smart.cross7.bible_rsv;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import app.bible.support.ClearBookmarksListener;
import app.bible.support.DeletionCancelListener;

import com.smart.cross7.R;

/**
 * Dialog fragment to confirm the deletion of all items.
 * Contains callback interface for deletion confirmation.
 */
public class ConfirmDeleteDialogFragment extends DialogFragment {

    // Listener to handle confirm delete action
    public interface OnConfirmListener {
    }

    public OnConfirmListener listener;


    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // Create an AlertDialog with a Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.rate_brand);
        builder.setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete all items?")
                .setPositiveButton("Yes", new ClearBookmarksListener(this))
                .setNegativeButton("Cancel", new DeletionCancelListener(this));
        return builder.create();
    }
}
