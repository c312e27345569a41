/*
 * Handles a tap on the RSV verse screen's highlight button. An unhighlighted verse opens a dialog
 * of thirteen round colour buttons, each wired to a HighlightClickListener carrying its colour. A
 * highlighted verse has a HighlightResetTask queued on the activity's backgroundExecutor. Either
 * way, the button label is swapped at once. The verse is then written to the texts row whose _id
 * is verseId, with the activity's book name, selected verse number, versePosition and a formatted
 * timestamp.
 */
package app.bible.support;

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

import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

import app.text.TextCleaner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Toggles a verse's highlight, then always writes the verse as a bookmark into the texts table. An
 * unhighlighted verse gets a colour picker; a highlighted one is reset in the background.
 */
public final class HighlightToggleListener  implements View.OnClickListener {
    public final RevisedStandardVerseActivity activity;
    /**
     * Index into activity.verses for the tapped verse.
     */
    public final int verseIndex;
    /**
     * The _id of the texts row that the bookmark update targets. It is also handed to the picker
     * and reset tasks.
     */
    public final int verseId;
    /**
     * The button whose label is flipped on every tap.
     */
    public final Button bookmarkButton;

    public HighlightToggleListener(RevisedStandardVerseActivity activity, int verseIndex, int verseId, Button bookmarkButton) {
        this.activity = activity;
        this.verseIndex = verseIndex;
        this.verseId = verseId;
        this.bookmarkButton = bookmarkButton;
    }
    @Override
    public void onClick(View v) {
        // The state tested here is the verse item's bookName field.
        String highlight = activity.verses.get(verseIndex).bookName;
        // Null and empty both count as not highlighted.
        if (highlight == null || highlight.isEmpty()) {
            // Show color picker dialog
            Dialog dialog = new Dialog(activity);
            // The layout needs colorPickerScrollView and colorPickerGrid, both looked up and
            // checked below.
            dialog.setContentView(R.layout.dialog_color_picker);
            dialog.setTitle("Select Color");
            dialog.setCanceledOnTouchOutside(true); // Allow dialog to close when touched outside
            // Back presses and outside taps both cancel the picker without a colour. That does not
            // undo the label change or the bookmark write below.
            dialog.setCancelable(true);

            // Set the background to transparent and disable dim
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The dim amount set on these params takes effect through the setAttributes call that
            // follows.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // With dimAmount 0, the FLAG_DIM_BEHIND added below still leaves the background
            // undimmed.
            params.dimAmount = 0f;  // Remove the dim effect
            dialog.getWindow().setAttributes(params);

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // Optionally allow dim effect on outside

            // Get the scroll view and grid layout
            HorizontalScrollView scrollView = dialog.findViewById(R.id.colorPickerScrollView);
            GridLayout gridLayout = dialog.findViewById(R.id.colorPickerGrid);

            // If either view is missing, the picker is never shown, but the button label below
            // still changes.
            if (gridLayout != null && scrollView != null) {
                // Thirteen colours, so the grid gets thirteen columns and a single row. Each
                // string is parsed by Color.parseColor.
                String[] colors = {
                        "#FFB6C1", // LightPink
                        "#FF6347", // Tomato
                        "#FFD700", // Gold
                        "#ADFF2F", // GreenYellow
                        "#7FFFD4", // Aquamarine
                        "#20B2AA", // LightSeaGreen
                        "#FF4500", // OrangeRed
                        "#FF69B4", // HotPink
                        "#FF85C0", // LightPink (slightly different shade)
                        "#8A2BE2", // BlueViolet
                        "#FF1493", // DeepPink
                        "#90EE90", // LightGreen
                        "#FFA07A"  // LightSalmon
                };

                // Clear the GridLayout to avoid adding duplicate buttons
                gridLayout.removeAllViews();

                // Explicitly set the column count for horizontal scrolling
                gridLayout.setColumnCount(colors.length); // Set the column count to match the number of colors

                // Populate the GridLayout with color buttons
                for (String colorHex : colors) {
                    // Sizes are raw pixels, not dp. Each cell is 170 px plus 16 px margins on both
                    // sides, 202 px in all, so the 13 colours make a row 2626 px wide.
                    Button colorButton = new Button(activity);
                    // Each button gets its own drawable because each needs its own fill colour.
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.OVAL); // Set the shape to be circular
                    shape.setColor(Color.parseColor(colorHex)); // Set the color from the array
                    int size = 180; // Set the button size in pixels (width and height)
                    // The 180 px intrinsic size does not decide the drawn size: a view's
                    // background is drawn to the view's bounds, which the 170 px layout size below
                    // sets.
                    shape.setSize(size, size); // Set the size of the shape (width and height)
                    colorButton.setBackground(shape); // Set the background to the circular shape
                    // These 100 px minimums are below the fixed 170 px size, so the fixed size
                    // decides.
                    colorButton.setMinimumHeight(100); // Ensure the button has a minimum height
                    colorButton.setMinimumWidth(100); // Ensure the button has a minimum width
                    GridLayout.LayoutParams buttonParams = new GridLayout.LayoutParams();
                    buttonParams.width = 170;  // Width of the button
                    buttonParams.height = 170; // Height of the button
                    buttonParams.setMargins(16, 16, 16, 16); // Add some margin for spacing
                    colorButton.setLayoutParams(buttonParams);
                    // Each button hands its own colour and the dialog to the per-colour listener.
                    colorButton.setOnClickListener(new HighlightClickListener(activity, verseIndex, verseId, colorHex, dialog));
                    gridLayout.addView(colorButton); // Add each button to the GridLayout
                }

                // Show the dialog
                dialog.show();
            } else {
                // This is only logged: the dialog is built but never shown.
                Log.e("ColorPickerDialog", "HorizontalScrollView or GridLayout not found"); // Add log to track errors
            }

            // The label flips as soon as the picker opens, before any colour is picked.
            bookmarkButton.setText(activity.getResources().getString(R.string.unhighlight_verse));
        } else {
            // Reset to default if already highlighted
            activity.backgroundExecutor.execute(new HighlightResetTask(activity, verseIndex, verseId));
            // The reset runs on backgroundExecutor, so this label changes before the reset
            // finishes.
            bookmarkButton.setText(activity.getResources().getString(R.string.highlight_verse));
        }

        // Add to bookmarks
        String verseTextToBookmark = activity.verses.get(verseIndex).verseText;
        // The cleaned text goes only on the in-memory verse; the raw text is what is stored below.
        String cleanedBookmarkText = TextCleaner.clean(verseTextToBookmark);
        activity.verses.get(verseIndex).footnote = cleanedBookmarkText;
        // verseRepository serves as the helper for the texts table written below.
        SQLiteOpenHelper helper = activity.verseRepository;
        // Pattern MMMM dd, yyyy hh:mm a gives the full month name, a two-digit day, a four-digit
        // year and a 12-hour time with an AM/PM marker.
        Date date = new Date();
        // Month names follow the default locale, so the stored dates vary with the device
        // language.
        String bookmarkDate = new SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.getDefault()).format(date);
        String bookName = activity.bookName;
        // position_id gets the activity's selected verse number, not verseIndex or verseId.
        int positionId = activity.selectedVerseNumber;
        // versePosition is stored as text in chapter_number_id.
        String chapterNumberId = String.valueOf(activity.versePosition);
        // This write runs synchronously on the thread that delivered the click. It can overlap
        // with a reset still running on backgroundExecutor.
        try {
            // Opening the writable database can also throw SQLiteException, which the catch below
            // logs.
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("bookmark", verseTextToBookmark);
            values.put("bookmark_date", bookmarkDate);
            values.put("book_name", bookName);
            values.put("position_id", positionId);
            values.put("chapter_number_id", chapterNumberId);
            // Matches by verseId; when no row matches, nothing changes and no error is raised.
            writableDatabase.update("texts", values, "_id = ?", new String[]{String.valueOf(verseId)});
        } catch (SQLiteException e) {
            // Only SQLiteException is caught; any other runtime exception from the update leaves
            // onClick.
            Log.e("DatabaseHelperClass", "SQL Exception during updateBookmark: " + e.getMessage(), e);
        }
    }
}
