/*
 * Shows one chapter's verses in a RecyclerView with per-verse and menu actions. onCreate reads the
 * book name, chapter id and chapter number from one of two sets of intent extras, loads the verses
 * through GoodNewsDatabaseHelper, wires the list, buttons and scroll listener, and queues a task
 * on a single-thread executor. loadVerses and refreshVerses requery with the same chapterId and
 * chapterNumber fields and hand the new list to the shared VerseAdapter. onChapterSelected opens a
 * copy, share and bookmark dialog for one verse index, and the options menu opens a colour picker,
 * a new note screen or the app's store page.
 */
package com.smart.cross7.bible;

import base.HostActivity;
import app.bible.ui.BibleDatabaseHelper;
import app.bible.ui.ColorClickListener;
import app.bible.ui.CopyVerseClickListener;
import app.bible.ui.BookmarkClickListener;
import app.bible.ui.DialogDismissListener;
import app.bible.ui.DialogShowListener;
import app.bible.ui.ScrollToBottomListener;
import app.bible.ui.ScrollToVerseRunnable;
import app.bible.ui.ShareClickListener;
import app.bible.ui.ShareVerseClickListener;
import app.bible.ui.SpacingItemDecoration;
import app.bible.ui.VerseAdapter;
import app.bible.ui.VerseItem;
import app.bible.ui.GoodNewsDatabaseHelper;
import listeners.ChapterSelectListener;
import app.listeners.NavClickListener;
import app.listeners.SwitchClickListener;
import app.ui.endicon.ActionClickListener;
import util.ViewExtKt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.DelayedStepTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.smart.cross7.R;
import com.smart.cross7.notes.note.EditNoteActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VerseActivity extends HostActivity implements ChapterSelectListener {

    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    /**
     * Replaced on every reload rather than changed in place; loadVerses and refreshVerses assign
     * the new list to adapter.verses so both refer to one list.
     */
    public ArrayList<VerseItem> verses;
    public VerseAdapter adapter;
    /**
     * Taken from the position or verse_positions extra (-1 if absent) and passed with chapterId to
     * getVerses; it is also shown in the title.
     */
    public int chapterNumber;
    public int chapterId;
    public String bookName;
    public ImageButton prevChapterButton;
    public ImageButton nextChapterButton;
    public GoodNewsDatabaseHelper verseRepository;
    public ImageButton colorPickerButton;
    public TextView chapterTitleView;
    public RelativeLayout parentLayout;
    public int totalChapters;
    public ExecutorService executor;
    public BibleDatabaseHelper dbHelper;
    public Button markCompletedButton;
    public TextView totalVerseView;
    public ImageButton completionButton;

    /**
     * Views are found first because loadVerses and the scroll steps below need recyclerView and
     * chapterTitleView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse);

        // Initialize views
        colorPickerButton = findViewById(R.id.colorPicker);
        chapterTitleView = findViewById(R.id.chapterNameAndVerse);
        recyclerView = findViewById(R.id.verseRecyclerView);
        prevChapterButton = findViewById(R.id.prevChapterButton);
        nextChapterButton = findViewById(R.id.nextChapterButton);
        parentLayout = findViewById(R.id.verseParentLayout);
        markCompletedButton = findViewById(R.id.markAsCompletedButton);
        completionButton = findViewById(R.id.completionButton);


        // Retrieve data from intent
        Intent intent = this.getIntent();

        // Two sets of extras are accepted: chapter_id and book_name with position, or chapter_ids
        // and book_names with verse_positions and positions, the second also scrolling to a verse;
        // with neither, chapterId and chapterNumber stay 0, bookName stays null and a toast
        // reports the error.
        if (intent != null) {
            if (intent.hasExtra("chapter_id") && intent.hasExtra("book_name")) {

                // Only chapter_id and book_name are checked, so getIntExtra returns -1 for a
                // missing position or total_chapters.
                chapterId = intent.getIntExtra("chapter_id", -1);
                chapterNumber = intent.getIntExtra("position", -1);
                bookName = intent.getStringExtra("book_name");
                totalChapters = intent.getIntExtra("total_chapters", -1);
                // loadVerses creates the adapter here because none exists yet, attaching it to the
                // recyclerView found above.
                loadVerses();
            } else if (intent.hasExtra("chapter_ids") && intent.hasExtra("book_names")) {

                chapterId = intent.getIntExtra("chapter_ids", -1);
                chapterNumber = intent.getIntExtra("verse_positions", -1);
                int verseIndex = intent.getIntExtra("positions", -1); // Verse index
                bookName = intent.getStringExtra("book_names");
                totalChapters = intent.getIntExtra("total_chapters", -1);

                setTitle(bookName + " Chapter " + chapterNumber);
                chapterTitleView.setText(bookName + " " + chapterNumber);

                loadVerses();

                // chapterNumber also serves as the row to scroll to, so it is checked against the
                // verse count: chapter 5 of a 30-verse list scrolls to row 5, while 40 logs an
                // error and skips both scrolls.
                if (chapterNumber >= 0 && chapterNumber < verses.size()) {
                    recyclerView.scrollToPosition(chapterNumber);

                    // Posted so it runs after the list has processed the scroll above; the
                    // runnable gets the verse index from positions and 0.
                    recyclerView.post(new ScrollToVerseRunnable(this, verseIndex, 0));

                } else {
                    Log.e("VerseActivity", "Current chapter index out of range: " + chapterNumber);
                }
            } else {
                Log.e("VerseActivity", "No valid intent data.");
                Toast.makeText(this, "Error: Unable to retrieve data.", Toast.LENGTH_SHORT).show();
            }
        }



        // Runs on every path, including when no extras matched, and the VerseAdapter built next
        // replaces any adapter loadVerses attached.
        verseRepository = new GoodNewsDatabaseHelper(this);
        verses = verseRepository.getVerses(chapterId, chapterNumber);

        adapter = new VerseAdapter(this, verses, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Converts 20 dp to pixels: density 2.0 gives 40, and 2.625 gives 52.5, which the cast
        // truncates to 52.
        int spacingInPixels = (int) (20 * getResources().getDisplayMetrics().density);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(spacingInPixels);
        recyclerView.addItemDecoration(itemDecoration);

        ViewExtKt.observeRecyclerScroll(recyclerView);

        prevChapterButton.setOnClickListener(new SwitchClickListener(2, this));

        nextChapterButton.setOnClickListener(new ShareClickListener(0, this));

        colorPickerButton.setOnClickListener(new NavClickListener(this, 1));

        dbHelper = new BibleDatabaseHelper(this);

        // The single-thread executor runs its tasks one at a time, in order, off the main thread;
        // the first is a DelayedStepTask given code 2 and this activity.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new DelayedStepTask(2, this));

        chapterTitleView.setText(bookName + " " + chapterNumber);

        SharedPreferences sharedPreferences = getSharedPreferences("Setting", MODE_PRIVATE);
        sharedPreferences.getString("backgroundColor", "#FFFFFF");



        recyclerView.addOnScrollListener(new ScrollToBottomListener(this));

        completionButton.setOnClickListener(new ActionClickListener(2, this));

        // totalVerseView is found only here, so refreshVerses, which writes to it, needs onCreate
        // to have finished.
        totalVerseView = findViewById(R.id.totalVerse);
        // Counts the list from the second load, e.g. 31 verses shows "31 Verses".
        totalVerseView.setText(verses.size() + " Verses");
    }

    /**
     * ChapterSelectListener callback that builds a fresh dialog per call for the verse at index;
     * an index outside the list only logs.
     */
    @Override
    public final void onChapterSelected(int index) {

        if (isValidPosition(index)) {

            AlertDialog.Builder createDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // A null root is usual for AlertDialog content since the dialog provides the parent,
            // so layout params on the root tag are ignored.
            View dialogView = inflater.inflate(R.layout.dialog_custom_bible, null);
            createDialog.setView(dialogView);

            Button copyButton = dialogView.findViewById(R.id.btnCopy);
            Button shareButton = dialogView.findViewById(R.id.btnShare);
            Button bookMarkButton = dialogView.findViewById(R.id.bookMarkNow);

            // The dialog is created before the listeners so every button listener and the show
            // listener receive the same instance along with index.
            AlertDialog dialog = createDialog.create();

            dialog.setOnDismissListener(new DialogDismissListener(this));

            dialog.setCancelable(true);

            dialog.setCanceledOnTouchOutside(true);

            copyButton.setOnClickListener(new CopyVerseClickListener(index, dialog, this));

            shareButton.setOnClickListener(new ShareVerseClickListener(index, dialog, this));

            bookMarkButton.setOnClickListener(new BookmarkClickListener(index, dialog, this));

            // Set before show(), so it fires once the dialog window is displayed.
            dialog.setOnShowListener(new DialogShowListener(index, dialog,this));


            dialog.show();

        } else {
            Log.e("VerseActivity", "Invalid item position: " + index);
        }
    }

    /**
     * Checks against the current verses list, so after a reload it follows the new chapter: with
     * 25 verses, 0 to 24 pass and -1 or 25 fail.
     */
    public final boolean isValidPosition(int position) {
        return position >= 0 && position < verses.size();
    }

    /**
     * Works before or after the adapter exists: it creates the repository if needed, turns a null
     * or empty result into an empty list, then either builds and attaches the adapter or swaps in
     * the new list; recyclerView must already be found.
     */
    public final void loadVerses() {
        if (verseRepository == null) {
            verseRepository = new GoodNewsDatabaseHelper(this);
        }
        verses = verseRepository.getVerses(chapterId, chapterNumber);
        Log.d("VerseActivity", "Loaded verses count: " + (verses != null ? verses.size() : 0));

        if (verses == null || verses.isEmpty()) {
            verses = new ArrayList<>();
            Log.e("VerseActivity", "Verse list is null or empty, using empty list");
        }

        if (adapter == null) {
            adapter = new VerseAdapter(this, verses, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            if (verses != null) {
                adapter.verses = verses;
                // Resets the selection, as refreshVerses does, then rebinds every row because the
                // whole list changed.
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
            }
        }

        if (bookName != null) {
            setTitle(bookName + " Chapter " + chapterNumber);
        } else {
            Log.e("VerseActivity", "Book name is null");
        }
    }


    /**
     * Builds a new dialog per call with four round swatches, one per colour; each swatch's
     * ColorClickListener gets its colour string, the dialog and the code 0.
     */
    public final void showColorPicker() {

        final Dialog colorPickerDialog = new Dialog(this);

        colorPickerDialog.setContentView(R.layout.dialog_color_picker);
        colorPickerDialog.setTitle("Select a Color");

        // Make the background transparent
        colorPickerDialog.setCanceledOnTouchOutside(true); // Allow dismissal on outside touch
        colorPickerDialog.setCancelable(true); // Allow canceling with back button
        // A transparent window background drops the default dialog frame so only the layout's own
        // drawing shows.
        colorPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Adjust window attributes to remove dim effect
        WindowManager.LayoutParams layoutParams = colorPickerDialog.getWindow().getAttributes();
        // With dimAmount 0, the FLAG_DIM_BEHIND added below leaves the screen behind undimmed.
        layoutParams.dimAmount = 0.0f;  // Remove dim
        colorPickerDialog.getWindow().setAttributes(layoutParams);
        colorPickerDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


        HorizontalScrollView scrollView = colorPickerDialog.findViewById(R.id.colorPickerScrollView); // Find the HorizontalScrollView
        GridLayout colorPickerGrid = colorPickerDialog.findViewById(R.id.colorPickerGrid); // Use GridLayout

        // Both views come from dialog_color_picker; if either is missing the dialog is never shown
        // and only an error is logged.
        if (colorPickerGrid != null && scrollView != null) {

            String[] colors = {"#242424", "#282828", "#1c1c1c", "#ffffff"};

            // Clears any views the layout placed in the grid, so it holds exactly the swatches
            // added below in one row of four columns.
            colorPickerGrid.removeAllViews();

            int numColumns = colors.length;
            colorPickerGrid.setColumnCount(numColumns);

            for (String color : colors) {

                final Button colorButton = new Button(this);

                GradientDrawable colorDrawable = new GradientDrawable();
                colorDrawable.setShape(GradientDrawable.OVAL);
                colorDrawable.setColor(Color.parseColor(color));
                // Sizes are raw pixels, not dp: each cell is fixed at 170 by 170 with 16 margins,
                // so it takes 202 each way and the four take 808 across.
                colorDrawable.setSize(180, 180);
                colorButton.setBackground(colorDrawable);

                colorButton.setMinimumHeight(100);
                colorButton.setMinimumWidth(100);

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = 170;
                params.height = 170;
                params.setMargins(16, 16, 16, 16);
                colorButton.setLayoutParams(params);

                colorButton.setOnClickListener(new ColorClickListener(this, color, colorPickerDialog, 0));

                colorPickerGrid.addView(colorButton);
            }

            colorPickerDialog.show();

        } else {
            Log.e("ColorPickerDialog", "HorizontalScrollView or GridLayout not found");
        }
    }



    /**
     * Unlike loadVerses it expects verseRepository, adapter and totalVerseView from onCreate and
     * keeps the query result as returned; the header and count change only when bookName is set,
     * e.g. "31 Verse".
     */
    public final void refreshVerses() {
        verses = verseRepository.getVerses(chapterId, chapterNumber); // Reloads the verses
        adapter.verses = verses;
        adapter.selectedPosition = -1; // Reset selection
        adapter.notifyDataSetChanged(); // Notify the adapter that the data set has changed
        // Update the title and other UI elements
        if (bookName != null) {
            setTitle(bookName + " Chapter " + chapterNumber);
            chapterTitleView.setText(bookName + " " + chapterNumber);
            totalVerseView.setText(verses.size() + " Verse");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bible_text, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true to consume the selection; book_mark opens the colour
        // picker, and unknown ids go to the superclass.
        if (id == R.id.book_mark) {
            showColorPicker();
            return true;
        } else if (id == R.id.makeNote) {
            startActivity(new Intent(this, EditNoteActivity.class));
            return true;
        } else if (id == R.id.rateApplication) {
            try {
                // Create an intent to view the app's page on the Play Store
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  // Ensure intent works from non-activity context
                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));

                // Check if any activity can handle the intent
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);  // Start the Play Store activity
                } else {
                    // If the Play Store is not available, handle this case
                    Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                    // Open the app's Play Store page in a browser
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    startActivity(intent);  // Open in browser
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                // Handle the exception (e.g., show a message to the user)
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Anchored to android.R.id.content, the activity's content root, so no particular view in the
     * layout is needed; it shows for LENGTH_SHORT.
     */
    public final void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
