package app.bible.support;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

/**
 * Shapes the verse action dialog and places it just below the tapped verse row when that row is on
 * screen.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final RevisedStandardVerseActivity activity;
    public final AlertDialog dialog;
    public final int position;

    public DialogShowListener(int position, AlertDialog dialog, RevisedStandardVerseActivity activity) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Set the dialog's layout parameters to make the dialog appear near the top of the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            // Disable any dim effect and set the background to transparent
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.dimAmount = 0f;  // Remove the dim effect
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // Optionally allow dim effect on outside
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Transparent background
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // A 1080 px wide screen gives a 1026 px wide dialog.
            int width = (int) (metrics.widthPixels * 0.95); // 95% of screen width
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            // 250 is raw pixels, not dp.
            layoutParams.height = 250; // Fixed height, adjust as needed
            layoutParams.gravity = Gravity.TOP; // Position dialog at the top of the screen

            // Set dialog position relative to clicked verse
            RecyclerView.ViewHolder viewHolder = activity.verseRecyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder != null) {
                View viewItem = viewHolder.itemView;
                int[] location = new int[2];
                viewItem.getLocationOnScreen(location);
                int x = location[0];
                // A row whose top is at 400 px and whose height is 120 px puts the dialog at y
                // 525.
                int y = location[1] + viewItem.getHeight() + 5; // Adjust Y to be below the RecyclerView item with a little margin
                layoutParams.x = x;
                layoutParams.y = y; // Position dialog below the clicked item
                window.setAttributes(layoutParams);
            }
        }
    }
}
