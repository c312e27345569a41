/*
 * Sizes and places the verse action dialog as it appears: transparent, without dimming behind it,
 * and 95% of the screen width. It uses the VerseActivity's RecyclerView to find the row at the
 * given adapter position, then moves the dialog to start just under that row.
 */
package app.bible.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.bible.VerseActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final int position;
    public final VerseActivity activity;

    public DialogShowListener(int position, AlertDialog alertDialog, VerseActivity verseActivity) {
        this.activity = verseActivity;
        this.dialog = alertDialog;
        this.position = position;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        VerseActivity verseActivity = this.activity;
        Dialog dialog = this.dialog;
        int index = this.position;
        Window window = dialog.getWindow();
        // Without a window nothing is changed, and the dialog keeps its default look.
        if (window != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.dimAmount = 0.0f;
            dialog.getWindow().setAttributes(attributes);
            // With dimAmount 0 the dim has no visible effect.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // With a transparent background, any visible shape comes from the dialog's own layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            verseActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // For example, a screen 1080 px wide gives a dialog width of 1026 px.
            int dialogWidth = (int) (displayMetrics.widthPixels * 0.95d);
            WindowManager.LayoutParams windowAttributes = window.getAttributes();
            windowAttributes.width = dialogWidth;
            windowAttributes.height = -2;
            windowAttributes.gravity = 48;
            // Places the dialog just below the selected verse row
            RecyclerView.ViewHolder viewHolder = verseActivity.recyclerView.findViewHolderForAdapterPosition(index);
            // The holder is null when the row is not laid out, for example after it has scrolled
            // off screen. In that case the dialog is not moved under it.
            if (viewHolder != null) {
                View view = viewHolder.itemView;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                // For example, a row whose top is at screen y 400 and whose height is 120 puts the
                // dialog's top at 525. The x position uses the row's left edge.
                int height = view.getHeight() + top + 5;
                windowAttributes.x = left;
                windowAttributes.y = height;
                window.setAttributes(windowAttributes);
            }
        }
    }
}
