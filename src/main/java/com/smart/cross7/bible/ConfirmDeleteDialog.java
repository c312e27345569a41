/*
 * Shows a Yes/Cancel alert in the rate_brand style asking whether to delete all items, handing
 * each button to a listener built with this fragment.
 */
package com.smart.cross7.bible;

import android.app.AlertDialog;
import android.app.Dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.bible.ui.ConfirmDialogListener;
import app.bible.ui.DeleteCancelListener;

import com.smart.cross7.R;

/**
 * Asks before deleting all items. adapter is a public field, and nothing in this class assigns
 * it.
 */
public class ConfirmDeleteDialog  extends DialogFragment {

    public interface DeleteConfirmListener {

    }

    public DeleteConfirmListener adapter;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the fragment has no host, which does not occur while the
        // framework is calling onCreateDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), R.style.rate_brand);
        builder.setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete all items?")
                .setPositiveButton("Yes", new ConfirmDialogListener(0, this))
                .setNegativeButton("Cancel", new DeleteCancelListener(this));

        return builder.create();
    }

}
