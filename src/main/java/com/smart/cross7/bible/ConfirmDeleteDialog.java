package com.smart.cross7.bible;

import android.app.AlertDialog;
import android.app.Dialog;

import androidx.fragment.app.n_2;

import app.bible.ui.ConfirmDialogListener;
import app.bible.ui.DeleteCancelListener;

import com.smart.cross7.R;

/**
 * Asks before deleting all items. listener is a public field, and nothing in this class assigns
 * it.
 */
public class ConfirmDeleteDialog  extends n_2 {

    public interface DeleteConfirmListener {

    }

    public DeleteConfirmListener listener;

    @Override
    public final Dialog T() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.L(), R.style.rate_brand);
        builder.setTitle("Confirm Deletion")
                .setMessage("Are you sure you want to delete all items?")
                .setPositiveButton("Yes", new ConfirmDialogListener(0, this))
                .setNegativeButton("Cancel", new DeleteCancelListener(this));

        return builder.create();
    }

}
