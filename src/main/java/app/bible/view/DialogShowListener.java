/*
 * Styles the verse action dialog when it appears and places it just below the tapped verse row.
 * The width follows the screen while the height is fixed, and the dialog is lined up with the row
 * only if that row can be found on screen.
 */
package app.bible.view;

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

import com.smart.cross7.bible_njb.VerseActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final VerseActivity activity;
    public final AlertDialog dialog;
    public final int position;

    public DialogShowListener(int position, AlertDialog dialog, VerseActivity activity) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        VerseActivity activity = this.activity;
        Dialog dialog = this.dialog;
        int position = this.position;

        Window window = dialog.getWindow();
        if (window != null) {
            // The dim flag is added with a dim amount of zero, so the screen behind the dialog is
            // not darkened.
            WindowManager.LayoutParams colorPicker = dialog.getWindow().getAttributes();
            colorPicker.dimAmount = 0;
            dialog.getWindow().setAttributes(colorPicker);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Width is 95% of the screen width, so a 1080 px screen gives 1026 px. The height is a
            // fixed 250 px and is not scaled by density.
            int i = (int) (displaymetrics.widthPixels * 0.95);
            int top = 250;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = i;
            layoutParams.height = top;
            // 48 is Gravity.TOP, which measures the y offset from the top.
            layoutParams.gravity = 48;

            // Get screen position for the selected view
            RecyclerView.ViewHolder holder = activity.verseRecycler.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                View view = holder.itemView;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                int offset = 5;
                layoutParams.x = x;
                // Places the dialog 5 px below the row's bottom edge. For example, a row at y 400
                // with height 120 gives y 525.
                layoutParams.y = y + view.getHeight() + offset;
                window.setAttributes(layoutParams);
            }
        }
    }
}
