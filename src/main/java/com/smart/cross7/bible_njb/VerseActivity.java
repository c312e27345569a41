/*
 * Shows the verses of one chapter in a list and lets the user act on a single verse through a
 * pop-up dialog. onCreate reads the chapter id, book name and position from one of four intent key
 * sets, loads verses through DatabaseHelper.getVerses, and wires the list, navigation buttons and
 * scroll listeners. chapterId, versePosition, bookName and verses are shared state: loadVerses and
 * reloadVerses read the first three to query the database and then refresh the adapter and
 * headings. onChapterSelected, the ChapterSelectListener callback handed to VerseAdapter, builds
 * the copy, share, bookmark and highlight dialog. The options menu opens the background colour
 * picker, notes, highlights or the store listing.
 */
package com.smart.cross7.bible_njb;

import app.bible.ui.ScrollToVerseRunnable;
import app.bible.ui.TaskRunnable;
import app.bible.view.BibleBookInfo;
import app.bible.view.BottomSpacingDecoration;
import app.bible.view.BookmarkClickListener;
import app.bible.view.TypeClickListener;
import app.bible.view.CopyClickListener;
import app.bible.view.DatabaseHelper;
import app.bible.view.DialogDismissListener;
import app.bible.view.DialogShowListener;
import app.bible.view.HighlightToggleListener;
import app.bible.view.ShareClickListener;
import app.bible.view.VerseAdapter;
import app.bible.view.VerseBackgroundListener;
import app.bible.view.VerseRefreshTask;
import app.bible.view.VerseScrollListener;
import app.bible.view.VerseUiTask;
import app.listeners.ChapterNavClickListener;
import app.listeners.PlayerControlClickListener;
import app.listeners.PrevHintRateClickListener;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.view.MenuInflater;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.smart.cross7.R;
import com.smart.cross7.notes.note.EditNoteActivity;

import bookmarks.BookmarkManager;
import base.HostActivity;
import listeners.ChapterSelectListener;
import util.ViewExtKt;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VerseActivity extends HostActivity implements ChapterSelectListener {
    public RecyclerView verseRecycler;
    public DatabaseHelper verseRepository;
    public ArrayList<BibleBookInfo> verses;
    public VerseAdapter verseAdapter;
    public ImageButton prevChapterButton, nextChapterButton, colorPickerButton, completionButton;
    public TextView chapterNameAndVerseView, totalVersesView;
    public RelativeLayout parentLayout;
    /**
     * Boxed, so it stays null when no intent key set matches. In that case it is passed as is to
     * getVerses.
     */
    public Integer chapterId;
    /**
     * versePosition is the second argument to getVerses and the number shown after the book name
     * and in the title. totalChapters comes from an extra in the first two intent forms and from
     * BibleBookInfo.getChapterCount in the other two.
     */
    public int totalChapters, versePosition;
    public String bookName;
    public BookmarkManager bookmarkManager;
    /**
     * backgroundExecutor is created with the instance, while executor is created in onCreate. Both
     * are single-thread, so the tasks on each run one at a time in submission order.
     */
    public ExecutorService executor, backgroundExecutor = Executors.newSingleThreadExecutor();
    public Button markCompletedButton;

    /**
     * Passed as the last argument of the VerseUiTask posted in the second intent form.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set from the tapped item's endVerse each time the verse dialog opens, so after the dialog
     * closes it still holds the last opened verse.
     */
    public int selectedVerse;

    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verses);
        colorPickerButton = findViewById(R.id.colorPicker);
        chapterNameAndVerseView = findViewById(R.id.chapterNameAndVerse);
        verseRecycler = findViewById(R.id.verseRecyclerView);
        prevChapterButton = findViewById(R.id.prevChapterButton);
        nextChapterButton = findViewById(R.id.nextChapterButton);
        parentLayout = findViewById(R.id.verseParentLayout);
        markCompletedButton = findViewById(R.id.markAsCompletedButton);
        completionButton = findViewById(R.id.completionButton);
        Intent intent = getIntent();
        if (intent != null) {
            // The four key sets are checked in order and only the first match is used. Each
            // missing int extra falls back to -1.
            if (intent.hasExtra("chapter_id") && intent.hasExtra("book_name")) {
                chapterId = intent.getIntExtra("chapter_id", -1);
                int position = intent.getIntExtra("position", -1);
                bookName = intent.getStringExtra("book_name");
                totalChapters = intent.getIntExtra("total_chapters", -1);
                versePosition = position;
                // loadVerses runs before verseRepository and verseAdapter are assigned further
                // down, so it creates both itself.
                loadVerses();
            } else if (intent.hasExtra("chapter_ids") && intent.hasExtra("book_names")) {
                chapterId = intent.getIntExtra("chapter_ids", -1);
                versePosition = intent.getIntExtra("verse_positions", -1);
                int position = intent.getIntExtra("positions", -1);
                bookName = intent.getStringExtra("book_names");
                totalChapters = intent.getIntExtra("total_chapters", -1);
                setTitle(bookName + " Chapter " + versePosition);
                chapterNameAndVerseView.setText(bookName + " " + versePosition);  // Set initial text
                loadVerses();
                // loadVerses replaces a null or empty result with an empty list, so verses is not
                // null here. With no verses, every position fails this check and only an error is
                // logged.
                if (versePosition >= 0 && versePosition < verses.size()) {
                    verseRecycler.scrollToPosition(versePosition);
                    // post queues the task on the UI thread, so it runs after onCreate returns and
                    // sees the adapter set further down.
                    verseRecycler.post(new VerseUiTask(this, position, DEFAULT_FLAG));
                } else {
                    Log.e("VerseActivity", "Current chapter index out of range: " + versePosition);
                }
            } else if (intent.hasExtra("CHAPTER_ID") && intent.hasExtra("CHAPTER_NAME")) {
                chapterId = intent.getIntExtra("CHAPTER_ID", -1);
                bookName = intent.getStringExtra("CHAPTER_NAME");
                BibleBookInfo bibleBookInfo = new BibleBookInfo();
                // Unlike the first two forms, the chapter count is looked up from chapterId
                // instead of being read from an extra.
                totalChapters = bibleBookInfo.getChapterCount(chapterId);
                versePosition = intent.getIntExtra("VERSE_POSITION", -1);
                int position = intent.getIntExtra("POSITION", -1);
                setTitle(bookName + " Chapter " + versePosition);
                chapterNameAndVerseView.setText(bookName + " " + versePosition);  // Set initial text
                loadVerses();
                if (versePosition >= 0 && versePosition < verses.size()) {
                    verseRecycler.scrollToPosition(versePosition);
                    verseRecycler.post(new VerseRefreshTask(this, position));
                } else {
                    Log.e("VerseActivity", "Current chapter index out of range: " + versePosition);
                }
            } else if (intent.hasExtra("CHAPTER_IDS") && intent.hasExtra("CHAPTER_NAMES")) {
                chapterId = intent.getIntExtra("CHAPTER_IDS", -1);
                bookName = intent.getStringExtra("CHAPTER_NAMES");
                BibleBookInfo bibleBookInfo = new BibleBookInfo();
                totalChapters = bibleBookInfo.getChapterCount(chapterId);
                versePosition = intent.getIntExtra("VERSE_POSITIONS", -1);
                int position = intent.getIntExtra("POSITIONS", -1);
                setTitle(bookName + " Chapter " + versePosition);
                chapterNameAndVerseView.setText(bookName + " " + versePosition);  // Set initial text
                loadVerses();
                if (versePosition >= 0 && versePosition < verses.size()) {
                    verseRecycler.scrollToPosition(versePosition);
                    // Same scroll-then-post pattern as the forms above, here with
                    // ScrollToVerseRunnable and a last argument of 1.
                    verseRecycler.post(new ScrollToVerseRunnable(this, position, 1));
                } else {
                    Log.e("VerseActivity", "Current chapter index out of range: " + versePosition);
                }
            } else {
                // chapterId stays null and versePosition stays 0 on this path, and setup still
                // continues below.
                Log.e("VerseActivity", "No valid intent data.");
                Toast.makeText(this, "Error: Unable to retrieve data.", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after every intent branch. The repository, verse list and adapter made here replace
        // those loadVerses built, so the list in place after onCreate comes from this second
        // query.
        verseRepository = new DatabaseHelper(this);
        verses = verseRepository.getVerses(chapterId, versePosition);
        verseAdapter = new VerseAdapter(this, verses, this);
        verseRecycler.setLayoutManager(new LinearLayoutManager(this));
        verseRecycler.setAdapter(verseAdapter);
        // 20dp converted to pixels
        int paddingInDp = 20;
        float scale = getResources().getDisplayMetrics().density;
        // The cast truncates toward zero: at density 2.625 the 20dp gap is 52.5 and becomes 52
        // pixels.
        int paddingInPx = (int) (paddingInDp * scale);
        verseRecycler.addItemDecoration(new BottomSpacingDecoration(paddingInPx));
        ViewExtKt.observeRecyclerScroll(verseRecycler);
        prevChapterButton.setOnClickListener(new PrevHintRateClickListener(2, this));
        nextChapterButton.setOnClickListener(new TypeClickListener(1, this));
        colorPickerButton.setOnClickListener(new PlayerControlClickListener(1, this));
        bookmarkManager = new BookmarkManager(this);
        executor = Executors.newSingleThreadExecutor();
        // TaskRunnable(1, this) runs on this single background thread, off the UI thread.
        executor.execute(new TaskRunnable(1, this));
        // Sets the heading for every intent form, including the first, which sets no heading text
        // itself.
        chapterNameAndVerseView.setText(bookName + " " + versePosition);
        SharedPreferences sharedPreferences = getSharedPreferences("Setting", Context.MODE_PRIVATE);
        String savedColor = sharedPreferences.getString("backgroundColor", "#FFFFFF"); // Default to white
        verseRecycler.addOnScrollListener(new VerseScrollListener(this));
        completionButton.setOnClickListener(new ChapterNavClickListener(2, this));
        totalVersesView = findViewById(R.id.totalVerse);
        // Counts the list loaded just above, so an empty or failed load shows "0 Verses".
        totalVersesView.setText(verses.size()+" Verses");
    }
    /**
     * Queries the verses for chapterId and versePosition and pushes them into the list. On first
     * use it creates the repository, layout manager and adapter. Otherwise it swaps the adapter's
     * list and calls notifyDataSetChanged, which rebinds every row. Afterwards verses is never
     * null.
     */
    public final void loadVerses() {
        if (verseRepository == null) {
            verseRepository = new DatabaseHelper(this);
        }

        verses = verseRepository.getVerses(chapterId, versePosition);
        Log.d("VerseActivity", "Loaded verses count: " + (verses != null ? verses.size() : 0));

        if (verses == null || verses.isEmpty()) {
            verses = new ArrayList<>();  // Fallback to an empty list
            Log.e("VerseActivity", "Verse list is null or empty, using empty list");
        }
        if (verseAdapter == null) {
            verseAdapter = new VerseAdapter(this, verses, this);
            // The layout manager has to be set along with the adapter, since RecyclerView lays out
            // no rows without one.
            verseRecycler.setLayoutManager(new LinearLayoutManager(this));
            verseRecycler.setAdapter(verseAdapter);
        } else {
            verseAdapter.verses = verses;
            verseAdapter.notifyDataSetChanged();
        }
        if (bookName != null) {
            setTitle(bookName + " Chapter " + versePosition);
        } else {
            Log.e("VerseActivity", "Book name is null");
        }
    }
    // Method to show a custom dialog for a verse item
    @Override
    public final void onChapterSelected(int position) {
        // Positions outside verses are only logged. For a valid position, each dialog button
        // listener receives that position and the same dialog instance.
        if (isValidPosition(position)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // A null parent is passed because the AlertDialog provides the container once setView
            // is applied.
            View dialogView = inflater.inflate(R.layout.dialog_custom_njb, null);
            builder.setView(dialogView);
            // Initialize buttons
            Button copyButton = dialogView.findViewById(R.id.btnCopy);
            Button shareButton = dialogView.findViewById(R.id.btnShare);
            Button bookmarkNow = dialogView.findViewById(R.id.bookMarkNow);
            Button btnHighlight = dialogView.findViewById(R.id.btnHighlight);
            // The dialog is created before the listeners so they can be handed the instance. The
            // dismiss and show listeners are attached before show.
            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            copyButton.setOnClickListener(new CopyClickListener(position, dialog, this));
            shareButton.setOnClickListener(new ShareClickListener(position, dialog, this));
            bookmarkNow.setOnClickListener(new BookmarkClickListener(position, dialog, this));
            int selectedChapter = verses.get(position).startChapter;
            selectedVerse = verses.get(position).endVerse;
            // The highlight listener also gets the item's startChapter and its own button.
            btnHighlight.setOnClickListener(new HighlightToggleListener(this, position, selectedChapter, btnHighlight));
            dialog.setOnShowListener(new DialogShowListener(position, dialog, this));
            dialog.show();
        } else {
            // Log invalid position
            Log.e("VerseActivity", "Invalid item position: " + position);
        }
    }
    /**
     * A bounds check against the current list, which expects verses to be set.
     */
    public final boolean isValidPosition(int position) {
        return position >= 0 && position < verses.size();
    }
    public final void showSnackbar(String message) {
        // Anchored to the window's content view, so it appears over whatever layout is shown.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
    public final void handleButtonClick() {
        showColorPicker();
    }
    /**
     * Builds a new dialog on every call, with one button per fixed colour. Each button hands its
     * colour string and the dialog to VerseBackgroundListener. If the layout lacks the grid or the
     * scroll view, only an error is logged and nothing is shown.
     */
    public final void showColorPicker() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_color_picker);
        dialog.setTitle("Select a Color");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The transparent window background leaves only the layout's own shapes visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(params);
        // With dimAmount at zero, setting FLAG_DIM_BEHIND leaves the screen behind the dialog
        // undarkened.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        HorizontalScrollView scrollView = dialog.findViewById(R.id.colorPickerScrollView);
        GridLayout grid = dialog.findViewById(R.id.colorPickerGrid);
        if (grid != null && scrollView != null) {
            // Four colours in four columns form a single row. Color.parseColor throws on a
            // malformed entry.
            String[] colors = {
                    "#242424", "#282828", "#1c1c1c", "#ffffff"
            };
            // Clears any children the layout inflated, so the grid holds only the generated
            // buttons.
            grid.removeAllViews();
            grid.setColumnCount(4);
            for (String color : colors) {
                Button colorButton = new Button(this);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.parseColor(color));
                // These sizes and margins are raw pixels, not dp, so the buttons look smaller on
                // denser screens.
                shape.setSize(180, 180);
                colorButton.setBackground(shape);
                colorButton.setMinimumHeight(100);
                colorButton.setMinimumWidth(100);
                GridLayout.LayoutParams buttonParams = new GridLayout.LayoutParams();
                buttonParams.width = 170;
                buttonParams.height = 170;
                buttonParams.setMargins(16, 16, 16, 16);
                colorButton.setLayoutParams(buttonParams);
                colorButton.setOnClickListener(new VerseBackgroundListener(this, color, dialog));
                grid.addView(colorButton);
            }
            dialog.show();
        } else {
            Log.e("ColorPickerDialog", "HorizontalScrollView or GridLayout not found");
        }
    }
    /**
     * Requeries with the current chapterId and versePosition, then refreshes the list and
     * headings. Unlike loadVerses, it expects the repository, adapter and total-verses view to
     * exist already, so call it only after onCreate. The headings change only when bookName is
     * set.
     */
    public final void reloadVerses() {
        verses = verseRepository.getVerses(chapterId, versePosition);
        verseAdapter.verses = verses;
        verseAdapter.notifyDataSetChanged();
        if (bookName != null) {
            setTitle(bookName + " Chapter " + versePosition);
            chapterNameAndVerseView.setText(bookName+" "+versePosition);
            totalVersesView.setText(verses.size()+" Verse");
        }
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_bible_text_njb, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    @SuppressLint("WrongConstant")
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The book_mark item opens the background colour picker.
        if (itemId == R.id.book_mark) {
            showColorPicker();
            return true;
        } else if (itemId == R.id.makeNote) {
            startActivity(new Intent(this, EditNoteActivity.class));
            return true;
        } else if (item.getItemId() == R.id.highlighted) {
            Intent intent = new Intent(getApplicationContext(), HighligthMainActivity.class);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.rateApplication) {
            try {
                // Tries the store app's scheme first. If no activity resolves it, a toast appears
                // and the same intent is retargeted to the store's web page before it starts.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                // Check if there's a Play Store app or browser available to handle the intent
                if (intent.resolveActivity(getPackageManager()) == null) {
                    Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();
                    // Fall back to the Play Store web page
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                }
                startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
