/*
 * Handles a tap on a verse's highlight button, reading the verse's reference field as its current
 * highlight color. A non-empty color is cleared by handing ClearHighlightTask to the activity's
 * backgroundExecutor. Otherwise a dialog offers 13 round swatches, each wired to a
 * HighlightClickListener that gets the color, the verse position, the bookmark id and the dialog.
 * On both paths onClick then recleans the verse's processedText. Still on the calling thread, it
 * rewrites the texts row whose _id is bookmarkId with the verse text, a timestamp and the
 * activity's current book, verse and chapter position. That rewrite runs before a color is picked
 * and without waiting for the clear task.
 */
package app.bible.view;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import app.text.TextCleaner;

import com.smart.cross7.R;
import com.smart.cross7.bible_njb.VerseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Toggles a verse highlight. A colored verse is cleared in the background, and an uncolored one
 * opens a color picker. Either way, the "texts" row with id `bookmarkId` is rewritten afterwards.
 */
public final class HighlightToggleListener implements View.OnClickListener {

    /**
     * The button whose label is switched between "Highlight" and "Unhighlight" on each tap.
     */
    public final Button button;
    public final VerseActivity activity;
    /**
     * Index into activity.verses of the tapped verse; it is also passed to the clear task and to
     * every swatch listener.
     */
    public final int verseIndex;
    /**
     * _id of the texts row rewritten on every tap; it is also passed to the clear task and to the
     * swatch listeners.
     */
    public final int bookmarkId;

    public HighlightToggleListener(VerseActivity verseActivity, int position, int AutoBookmarkId, Button btn) {
        this.activity = verseActivity;
        this.verseIndex = position;
        this.bookmarkId = AutoBookmarkId;
        this.button = btn;
    }

    @Override
    public void onClick(View view) {
        VerseActivity verseActivity = this.activity;
        int versePosition = this.verseIndex;
        int bookmarkId = this.bookmarkId;

        // Button is a TextView subclass, so the label can be set through this reference.
        TextView textView = this.button;

        // The verse's reference field is read here as its highlight color, and it alone chooses
        // which branch the tap takes.
        String highlight = verseActivity.verses.get(versePosition).reference;

        // A null or empty color counts as not highlighted.
        if (highlight != null && !highlight.isEmpty()) {
            Executor executor = verseActivity.backgroundExecutor;
            // The task receives the same activity, position and bookmark id this listener was
            // built with.
            ClearHighlightTask clearHighlightTask = new ClearHighlightTask(verseActivity, versePosition, bookmarkId);
            executor.execute(clearHighlightTask);

            // The label flips right away while the clear task runs on the executor.
            textView.setText("Highlight");

        } else {
            Dialog dialog = new Dialog(verseActivity);
            dialog.setContentView(R.layout.dialog_color_picker);
            dialog.setTitle("Select a Color");
            // Tapping outside the picker or pressing Back closes it without running any swatch
            // listener, so no color is applied.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // With dimAmount 0 nothing behind the dialog is visibly darkened.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams colorPicker = dialog.getWindow().getAttributes();
            colorPicker.dimAmount = 0;
            dialog.getWindow().setAttributes(colorPicker);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // Get the HorizontalScrollView and GridLayout references
            HorizontalScrollView scrollView = dialog.findViewById(R.id.colorPickerScrollView);
            GridLayout gridLayout = dialog.findViewById(R.id.colorPickerGrid);

            if (gridLayout != null && scrollView != null) {
                // The loop bound and column count are both 13, tied to this array. Adding a color
                // without raising them drops it, and removing one throws ArrayIndexOutOfBounds.
                String[] colors = new String[]{"#FFB6C1", "#FF6347", "#FFD700", "#ADFF2F", "#7FFFD4", "#20B2AA", "#FF4500", "#FF69B4", "#FF85C0", "#8A2BE2", "#FF1493", "#90EE90", "#FFA07A"};
                gridLayout.removeAllViews();  // Clear existing buttons from the previous dialog

                // Define the number of columns in the grid
                gridLayout.setColumnCount(13);

                // All 13 swatches sit in a single row, reached by scrolling the
                // HorizontalScrollView.
                for (int i = 0; i < 13; i++) {
                    String color = colors[i];
                    // Create the button and set its appearance
                    Button button = new Button(verseActivity);
                    GradientDrawable colorDrawable = new GradientDrawable();
                    colorDrawable.setShape(GradientDrawable.OVAL);  // Set shape to oval (circle)
                    // Color.parseColor reads each "#RRGGBB" entry as an opaque color; a malformed
                    // entry would throw IllegalArgumentException here.
                    colorDrawable.setColor(Color.parseColor(color));  // Set the button color
                    // Sizes here are raw pixels, not dp, so the circles' physical size varies with
                    // screen density. The 170 px layout size overrides the 180 px drawable size.
                    colorDrawable.setSize(180, 180);  // Set width and height in pixels
                    button.setBackground(colorDrawable);

                    // Set minimum size for the buttons
                    button.setMinimumHeight(100);  // Height in pixels
                    // The 100 px minimum is below the fixed 170 px layout size set next, so it
                    // does not change the swatch size.
                    button.setMinimumWidth(100);   // Width in pixels

                    // Create GridLayout.LayoutParams with proper spacing
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                    layoutParams.width = 170;  // Width in pixels
                    layoutParams.height = 170; // Height in pixels
                    // Each swatch takes 170 + 16 + 16 = 202 px across, so the single row of 13 is
                    // 13 × 202 = 2626 px wide inside the scroll view.
                    layoutParams.setMargins(16, 16, 16, 16);  // Margins in pixels
                    button.setLayoutParams(layoutParams);

                    // Set the click listener for each button
                    button.setOnClickListener(new HighlightClickListener(verseActivity, versePosition, bookmarkId, color, dialog));

                    // Add the button to the GridLayout
                    gridLayout.addView(button);
                }

                // Show the dialog with the populated GridLayout
                dialog.show();
            } else {
                // Without the picker views only this log line is written; no dialog is shown and
                // no color can be chosen.
                Log.e("ColorPickerDialog", "HorizontalScrollView or GridLayout not found");
            }
            // The label becomes "Unhighlight" once the picker opens, even if no color is chosen,
            // and also when the views are missing and nothing is shown.
            textView.setText("Unhighlight");
        }

        // The verse's bookName field is read here as its raw verse text, markup included.
        String verseText = verseActivity.verses.get(versePosition).bookName;
        String cleanText = TextCleaner.clean(verseText);

        // processedText is recomputed from the raw text on every click, on both branches.
        verseActivity.verses.get(versePosition).processedText = cleanText;

        // verseRepository serves as the open helper for the texts table updated below.
        SQLiteOpenHelper databaseHelper = verseActivity.verseRepository;

        // Prepare the necessary values
        Date now = new Date();
        // The month name follows the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.getDefault());
        // hh with a gives 12-hour time with an AM/PM marker, and MMMM gives the full month name.
        String formattedDate = sdf.format(now);

        String selectedBookName = verseActivity.bookName;
        // selectedVerse, not verseIndex, is what goes into position_id.
        int selectedPosition = verseActivity.selectedVerse;
        // versePosition, not chapterId, is what is stored in chapter_number_id, as a string.
        String bookmarkChapterNumber = String.valueOf(verseActivity.versePosition);

        try {
            // The update matches on _id = bookmarkId. If no row has that id, nothing changes and
            // no error is raised.
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            // Create ContentValues to update the bookmark data
            ContentValues values = new ContentValues();
            // The raw verseText, not cleanText, is stored in bookmark.
            values.put("bookmark", verseText);
            values.put("bookmark_date", formattedDate);
            values.put("book_name", selectedBookName);
            values.put("position_id", selectedPosition);
            values.put("chapter_number_id", bookmarkChapterNumber);

            // Perform the update operation
            db.update("texts", values, "_id = ?", new String[]{String.valueOf(bookmarkId)});

        } catch (SQLiteException e) {
            // Only SQLiteException is caught here, so other runtime exceptions propagate out of
            // onClick.
            Log.e("DatabaseHelperClass", "SQL Exception during updateBookmark: " + e.getMessage(), e);
        }

    }
}
