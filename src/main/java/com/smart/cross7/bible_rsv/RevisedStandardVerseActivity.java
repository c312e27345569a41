/*
 * Shows the verses of one chapter, read from BibleDatabaseHelper, in a RecyclerView. onCreate
 * picks the chapter id, chapter number, book name and an optional verse index from one of four
 * intent-extra key sets. It then loads the verses, optionally scrolls to the requested verse, and
 * wires the navigation, color, completion and chapter-menu buttons to helper listeners that
 * receive this activity. Tapping a verse calls onChapterSelected, which opens a copy, share,
 * bookmark and highlight dialog. The options menu opens the color picker, the highlights and notes
 * screens, the store page or a font bottom sheet. Text settings are read from the "Setting" shared
 * preferences.
 */
package com.smart.cross7.bible_rsv;

import app.bible.support.BibleDatabaseHelper;
import app.bible.support.BookmarkThemeClickListener;
import app.bible.support.BottomScrollListener;
import app.bible.support.ChapterLoadRunnable;
import app.bible.support.ColorPickerListener;
import app.bible.support.CopyVerseClickListener;
import app.bible.support.DialogDismissListener;
import app.bible.support.DialogShowListener;
import app.bible.support.FontFamilyClickListener;
import app.bible.support.FontSizeListener;
import app.bible.support.HighlightToggleListener;
import app.bible.support.LineHeightListener;
import app.bible.support.VerseAdapter;
import app.bible.support.VerseDelayedScrollTask;
import app.bible.support.VerseRecord;
import app.bible.support.VerseNavClickListener;
import app.bible.support.VerseScrollTask;
import app.bible.support.VerseSpacingDecoration;
import app.bible.view.MultiClickListener;
import app.bible.view.DialogClickListener;
import app.listeners.ChapterNavClickListener;
import app.listeners.ProgressAnswerClickListener;
import app.listeners.SwitchClickListener;

import util.ViewExtKt;
import highlight.Highlighter;
import base.HostActivity;
import listeners.ChapterSelectListener;
import tasks.VerseScrollRunnable;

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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.smart.cross7.R;
import com.smart.cross7.notes.note.NoteMainActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Activity to display verses from "Revised Standard" translation with navigation between chapters.
 */

public class RevisedStandardVerseActivity extends HostActivity implements ChapterSelectListener {

    public static final int INITIAL_POSITION = 0;
    public TextView chapterNameAndVerse;
    public BibleDatabaseHelper verseRepository;
    /**
     * The same list reference is handed to verseAdapter; loadVerses and refreshVerses replace both
     * together.
     */
    public ArrayList<VerseRecord> verses;
    /**
     * Boxed, and left null when the intent matches none of the four key sets; it is passed to
     * getVerses as the first argument.
     */
    public Integer chapterId;
    /**
     * Used as the chapter number in the title and header text, and as the second argument to
     * getVerses.
     */
    public int versePosition;
    public boolean loaded = false;
    public Highlighter highlighter;
    /**
     * Overwritten with the tapped record's position each time the verse dialog opens.
     */
    public int selectedVerseNumber;
    public VerseAdapter verseAdapter;
    public RecyclerView verseRecyclerView;
    public ImageButton prevChapterButton;
    public ImageButton nextChapterButton;
    public String bookName;
    /**
     * -1 when the first two intent forms lack "total_chapters"; the other two forms compute it
     * with VerseRecord.chapterCount.
     */
    public int totalChapters;
    public RelativeLayout verseParentLayout;
    public Button markCompletedButton;
    /**
     * Single-thread executor created in onCreate, which runs ChapterLoadRunnable on it.
     */
    public ExecutorService executor;
    public ImageButton completionButton;
    public ImageButton colorPickerButton;
    public ImageView chaptersMenuButton;
    public ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public TextView totalVerseText;

    @Override
    public final void onChapterSelected(int position) {
        // position is an index into verses; anything outside it is logged and no dialog is shown.
        if (isValidPosition(position)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with a null parent because the AlertDialog supplies the container when
            // setView attaches it.
            View dialogView = inflater.inflate(R.layout.dialog_custom_rsv, null);
            builder.setView(dialogView);

            Button btnCopy = dialogView.findViewById(R.id.btnCopy);
            Button btnShare = dialogView.findViewById(R.id.btnShare);
            Button bookMarkNow = dialogView.findViewById(R.id.bookMarkNow);
            Button btnHighlight = dialogView.findViewById(R.id.btnHighlight);
            HorizontalScrollView horizontalScrollView = dialogView.findViewById(R.id.horizontalScrollView);
            ViewExtKt.observeHorizontalScroll(horizontalScrollView);

            // The dialog is built before the button listeners because each of them is constructed
            // with it.
            final AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogDismissListener(this));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            btnCopy.setOnClickListener(new CopyVerseClickListener(position, dialog, this));
            btnShare.setOnClickListener(new DialogClickListener(position, dialog, this));
            bookMarkNow.setOnClickListener(new BookmarkThemeClickListener(this,position, dialog, 0));
            // verseId and the stored verse number come from the same record index that the dialog
            // acts on.
            int verseId = verses.get(position).verseId;
            selectedVerseNumber = verses.get(position).position;
            btnHighlight.setOnClickListener(new HighlightToggleListener(this, position, verseId, btnHighlight));
            // The show listener is set before dialog.show() so that it receives the show event.
            dialog.setOnShowListener(new DialogShowListener(position, dialog, this));

            dialog.show();
        } else {
            Log.e("VerseActivity", "Invalid item position: " + position);
        }
    }


    /**
     * Loads verses from the repository and updates the RecyclerView.
     */
    public final void loadVerses() {
        // Created lazily, because onCreate calls this before it creates its own repository.
        if (verseRepository == null) {
            verseRepository = new BibleDatabaseHelper(this);
        }

        verses = verseRepository.getVerses(chapterId, versePosition);
        Log.d("VerseActivity", "Loaded verses count: " + (verses != null ? verses.size() : 0));

        // A null or empty result becomes an empty list, so the adapter and the later size checks
        // have a list to read.
        if (verses == null || verses.isEmpty()) {
            verses = new ArrayList<>();
            Log.e("VerseActivity", "Verse list is null or empty, using empty list");
        }

        // The first call attaches a new adapter and a layout manager. Later calls put the new list
        // into the existing adapter and call notifyDataSetChanged() on it.
        if (verseAdapter == null) {
            verseAdapter = new VerseAdapter(this, verses, this);
            verseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            verseRecyclerView.setAdapter(verseAdapter);
        } else {
            verseAdapter.verses = verses;
            verseAdapter.notifyDataSetChanged();
        }

        if (bookName != null) {
            // For example, a bookName of "Genesis" with versePosition 3 gives "Genesis
            // <chapter_data> 3".
            setTitle(bookName + " " + getResources().getString(R.string.chapter_data) + " " + versePosition);
        } else {
            Log.e("VerseActivity", "Book name is null");
        }

    }


    /**
     * Shows a dialog with background color options.
     */

    public final void showColorPicker() {
        Dialog colorPickerDialog = new Dialog(this);
        colorPickerDialog.setContentView(R.layout.dialog_color_picker);
        colorPickerDialog.setTitle(getResources().getString(R.string.color_to_change));
        colorPickerDialog.setCanceledOnTouchOutside(true);
        colorPickerDialog.setCancelable(true);
        // The transparent window background lets the layout's own shape show through.
        colorPickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = colorPickerDialog.getWindow().getAttributes();
        // The 0.3 dim amount only takes effect once FLAG_DIM_BEHIND is added below.
        layoutParams.dimAmount = 0.3f;
        colorPickerDialog.getWindow().setAttributes(layoutParams);
        colorPickerDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        HorizontalScrollView colprickScrollView = colorPickerDialog.findViewById(R.id.colorPickerScrollView);
        ViewExtKt.observeHorizontalScroll(colprickScrollView);
        GridLayout gridLayout = colorPickerDialog.findViewById(R.id.colorPickerGrid);
        SharedPreferences sharedPreferences = this.getSharedPreferences("Setting", MODE_PRIVATE);
        // Falls back to "#FFFFFF" when no color has been saved.
        String savedBackgroundColor = sharedPreferences.getString("backgroundColor", "#FFFFFF");

        String[] colors = {"#363636", "#333333", "#454545", "#020100", "#ffffff"};
        // The grid is cleared before the swatches are added, so any views it already has are not
        // repeated.
        gridLayout.removeAllViews();
        // Five columns for five colors, so the swatches form one row.
        gridLayout.setColumnCount(5);

        for (String color : colors) {
            Button colorButton = new Button(this);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.parseColor(color));
            // The oval's intrinsic size is 180 px, but the 170 by 170 layout params below decide
            // the size on screen.
            int sizeInPixels = 180;
            shape.setSize(sizeInPixels, sizeInPixels);
            colorButton.setBackground(shape);
            // The match ignores case, so a saved "#FFFFFF" marks the "#ffffff" swatch.
            if (color.equalsIgnoreCase(savedBackgroundColor)) {
                // The checkmark goes in the bottom compound-drawable slot; the other swatches have
                // their drawables cleared.
                colorButton.setCompoundDrawablesWithIntrinsicBounds(0,0, 0,R.drawable.ic_checkmark);
            } else {
                colorButton.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
            }
            colorButton.setMinimumHeight(120);
            colorButton.setMinimumWidth(120);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 170;
            params.height = 170;
            params.setMargins(16, 16, 16, 16);
            colorButton.setLayoutParams(params);
            // Each swatch's listener gets its own color string plus the shared grid and dialog.
            colorButton.setOnClickListener(new ColorPickerListener(this,color, gridLayout, colorPickerDialog));

            gridLayout.addView(colorButton);
        }

        colorPickerDialog.show();
    }

    /**
     * Expects verseRepository, verseAdapter and totalVerseText to be set already, which onCreate
     * does.
     */
    public final void refreshVerses() {
        verses = verseRepository.getVerses(chapterId, versePosition);
        verseAdapter.verses = verses;
        verseAdapter.notifyDataSetChanged();
        if (bookName != null) {
            // Uses the literal " Chapter " rather than the chapter_data string that loadVerses
            // uses.
            setTitle(bookName + " Chapter " + versePosition);
            chapterNameAndVerse.setText(bookName + " " + versePosition);
            // For example, 31 verses shows "31 <verse>".
            totalVerseText.setText(verses.size() + " " + getResources().getString(R.string.verse));
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up before the intent is read, because the branches below write to
        // chapterNameAndVerse and verseRecyclerView.
        setContentView(R.layout.activity_verse_rsv);
        colorPickerButton = findViewById(R.id.colorPicker);
        chapterNameAndVerse = findViewById(R.id.chapterNameAndVerse);
        verseRecyclerView = findViewById(R.id.verseRecyclerView);
        prevChapterButton = findViewById(R.id.prevChapterButton);
        nextChapterButton = findViewById(R.id.nextChapterButton);
        verseParentLayout = findViewById(R.id.verseParentLayout);
        markCompletedButton = findViewById(R.id.markAsCompletedButton);
        completionButton = findViewById(R.id.completionButton);
        chaptersMenuButton = findViewById(R.id.menuChapters);

        Intent intent = getIntent();
        // The four key sets are tested in order and the first one present wins; missing integer
        // extras default to -1.
        if (intent != null) {
            if (intent.hasExtra("chapter_id") && intent.hasExtra("book_name")) {
                chapterId = intent.getIntExtra("chapter_id", -1);
                versePosition = intent.getIntExtra("position", -1);
                bookName = intent.getStringExtra("book_name");
                totalChapters = intent.getIntExtra("total_chapters", -1);
                // This form has no verse index, so the list stays at the top.
                loadVerses();
            } else if (intent.hasExtra("chapter_ids") && intent.hasExtra("book_names")) {
                chapterId = intent.getIntExtra("chapter_ids", -1);
                versePosition = intent.getIntExtra("verse_positions", -1);
                // "positions" is the verse index in the list, while "verse_positions" is the
                // chapter number.
                int verseIndex = intent.getIntExtra("positions", -1);
                bookName = intent.getStringExtra("book_names");
                totalChapters = intent.getIntExtra("total_chapters", -1);
                setTitle(bookName + " Chapter " + versePosition);
                chapterNameAndVerse.setText(bookName + " " + versePosition);
                loadVerses();

                // verseIndex is checked against the verse count before the list scrolls to it. The
                // posted task runs later on the UI thread and scrolls to verseIndex.
                if (verseIndex >= 0 && verseIndex < verses.size()) {
                    verseRecyclerView.scrollToPosition(verseIndex);
                    verseRecyclerView.post(new VerseScrollTask(this, verseIndex));
                } else {
                    Log.e("VerseActivity", "Current chapter index out of range: " + versePosition);
                }
            } else if (intent.hasExtra("CHAPTER_ID") && intent.hasExtra("CHAPTER_NAME")) {
                // The upper-case key forms compute the chapter count from chapterId instead of
                // reading it from the intent.
                chapterId = intent.getIntExtra("CHAPTER_ID", -1);
                bookName = intent.getStringExtra("CHAPTER_NAME");
                totalChapters = VerseRecord.chapterCount(chapterId);
                versePosition = intent.getIntExtra("VERSE_POSITION", -1);
                int verseIndex = intent.getIntExtra("POSITION", -1);
                setTitle(bookName + " Chapter " + versePosition);
                chapterNameAndVerse.setText(bookName + " " + versePosition);

                loadVerses();

                // The target index is checked against the loaded count, e.g. index 10 in a 9-verse
                // chapter is logged and not scrolled.
                if (verseIndex >= 0 && verseIndex < verses.size()) {
                    verseRecyclerView.scrollToPosition(verseIndex);
                    // VerseScrollRunnable is built with the index and 2, and runs after the
                    // pending layout pass.
                    verseRecyclerView.post(new VerseScrollRunnable(verseIndex, 2, this));
                } else {
                    Log.e("VerseActivity", "Current chapter index out of range: " + versePosition);
                }
            } else if (intent.hasExtra("CHAPTER_IDS") && intent.hasExtra("CHAPTER_NAMES")) {
                chapterId = intent.getIntExtra("CHAPTER_IDS", -1);
                bookName = intent.getStringExtra("CHAPTER_NAMES");
                totalChapters = VerseRecord.chapterCount(chapterId);
                versePosition = intent.getIntExtra("VERSE_POSITIONS", -1);
                int verseIndex = intent.getIntExtra("POSITIONS", -1);
                setTitle(bookName + " Chapter " + versePosition);
                chapterNameAndVerse.setText(bookName + " " + versePosition);

                loadVerses();

                // This form posts VerseDelayedScrollTask after the same range check.
                if (verseIndex >= 0 && verseIndex < verses.size()) {
                    verseRecyclerView.scrollToPosition(verseIndex);
                    verseRecyclerView.post(new VerseDelayedScrollTask(this, verseIndex));
                } else {
                    Log.e("VerseActivity", "Current chapter index out of range: " + versePosition);
                }
            } else {
                // The fields keep their defaults here, so chapterId stays null for the queries
                // below.
                Log.e("VerseActivity", "No valid intent data.");
                Toast.makeText(this, getResources().getString(R.string.data_warning), Toast.LENGTH_SHORT).show();
            }
        }

        // A new repository and a new adapter over a fresh query replace the ones from loadVerses,
        // whatever branch ran.
        verseRepository = new BibleDatabaseHelper(this);
        verses = verseRepository.getVerses(chapterId, versePosition);
        verseAdapter = new VerseAdapter(this, verses, this);
        verseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        verseRecyclerView.setAdapter(verseAdapter);
        float density = getResources().getDisplayMetrics().density;
        // 20 dp becomes pixels, e.g. density 2.0 gives 40 px between items.
        int spacingInPixels = (int) (20 * density);
        verseRecyclerView.addItemDecoration(new VerseSpacingDecoration(spacingInPixels));
        ViewExtKt.observeRecyclerScroll(verseRecyclerView);
        // Each button gets a shared listener class with a numeric code and this activity.
        prevChapterButton.setOnClickListener(new VerseNavClickListener(this,0));
        nextChapterButton.setOnClickListener(new ProgressAnswerClickListener(2, this));
        colorPickerButton.setOnClickListener(new ChapterNavClickListener(4, this));
        highlighter = new Highlighter(this);
        executor = Executors.newSingleThreadExecutor();
        // ChapterLoadRunnable runs on the executor's thread, not on the UI thread.
        executor.execute(new ChapterLoadRunnable(this, 0));
        // Sets the header again after the branches, including when no intent form matched.
        chapterNameAndVerse.setText(bookName + " " + versePosition);
        SharedPreferences sharedPreferences = this.getSharedPreferences("Setting", MODE_PRIVATE);
        String savedBackgroundColor = sharedPreferences.getString("backgroundColor", "#FFFFFF");
        // BottomScrollListener is added alongside the scroll observer attached above.
        verseRecyclerView.addOnScrollListener(new BottomScrollListener(this));
        completionButton.setOnClickListener(new MultiClickListener(1, this));

        // Looked up here, so refreshVerses can use it only after onCreate reaches this line.
        totalVerseText = findViewById(R.id.totalVerse);
        // For example, 25 verses shows "25 <verse_for_chapter>".
        totalVerseText.setText(verses.size()+" "+ getResources().getString(R.string.verse_for_chapter));
        chaptersMenuButton.setOnClickListener(new SwitchClickListener(4, this));



    }

    /**
     * Check if the provided position is within the bounds of the verses list.
     *
     * @param position Position to check.
     * @return true if the position is valid, otherwise false.
     */

    public final boolean isValidPosition(int position) {
        // Requires verses to be non-null, which loadVerses ensures when it runs.
        return position >= 0 && position < verses.size();
    }

    public final void showSnackbar(String message) {
        // Anchored to the content root so the snackbar shows over the whole layout.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bible_text_rsv, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each matched id returns true, except font_options, which shows its sheet and then
        // returns the superclass result.
        int id = item.getItemId();
        if (id == R.id.book_mark) {
            // The book_mark item opens the background color picker.
            showColorPicker();
            return true;
        }if (id == R.id.highlighted) {
            Intent sheetIntent = new Intent(getApplicationContext(), RevisedStandardHighlightMainActivity.class);
            startActivity(sheetIntent);
            return true;
        }if (id == R.id.makeNote) {
            Intent intent = new Intent(this, NoteMainActivity.class);
            startActivity(intent);
            return true;
        }if (id == R.id.rateApplication) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the store activity start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));

                // When nothing resolves the store URI, a toast shows and a web address with the
                // same package id takes its place.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    Toast.makeText(this, "No application found to handle this action.", Toast.LENGTH_SHORT).show();

                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                }

                startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
            return true;
        }if (id == R.id.font_options) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog_Rounds);
            View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_font_options, null);
            bottomSheetDialog.setContentView(bottomSheetView);
            Window window = bottomSheetDialog.getWindow();
            // A transparent window background lets the rounded style of the sheet show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            android.widget.SeekBar fontSizeSeekBar = bottomSheetView.findViewById(R.id.font_size_seekbar);
            android.widget.SeekBar lineHeightSeekBar = bottomSheetView.findViewById(R.id.line_height_seekbar);
            LinearLayout fontFamilyContainer = bottomSheetView.findViewById(R.id.font_family_container);
            HorizontalScrollView fontScrollView = bottomSheetView.findViewById(R.id.fontScrollView);
            ViewExtKt.observeHorizontalScroll(fontScrollView);
            SharedPreferences sharedPreferences = getSharedPreferences("Setting", MODE_PRIVATE);
            // Defaults are 18 for size, 25 for line height and "avrile" for family when nothing is
            // saved.
            int currentFontSize = sharedPreferences.getInt("fontSize", 18);
            int currentLineHeight = sharedPreferences.getInt("lineHeight", 25);
            String currentFontFamily = sharedPreferences.getString("fontFamily", "avrile");
            fontSizeSeekBar.setProgress(currentFontSize);
            lineHeightSeekBar.setProgress(currentLineHeight);
            String[] fontFamilies = {"avrile", "times", "opensans", "merryweather", "georgia"};
            // A one-element array acts as a mutable slot shared by every FontFamilyClickListener
            // made in the loop, so they all see the same selected button.
            final android.widget.Button[] selectedButton = new android.widget.Button[1];
            for (String fontFamily : fontFamilies) {
                android.widget.Button fontButton = new android.widget.Button(this);
                fontButton.setText(fontFamily);
                // Typeface.create takes the family name as given.
                fontButton.setTypeface(android.graphics.Typeface.create(fontFamily, android.graphics.Typeface.NORMAL));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(5, 5, 5, 5);
                // 10 dp is turned into pixels, e.g. density 3.0 gives 30 px, and replaces the 5 px
                // margins set just above.
                int margins = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                params.setMargins(margins, margins, margins, margins);
                fontButton.setMinWidth((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
                fontButton.setBackgroundResource(R.drawable.my_button);
                fontButton.setPadding(8, 8, 8, 8);
                fontButton.setTextColor(Color.WHITE);
                fontButton.setTextSize(12);
                // The saved family's button gets the accent color and is recorded as the initial
                // selection.
                if (fontFamily.equals(currentFontFamily)) {
                    fontButton.setTextColor(Color.parseColor("#00A0FF"));
                    selectedButton[0] = fontButton;
                }
                fontButton.setOnClickListener(
                        new FontFamilyClickListener(this,selectedButton, fontButton, fontFamily));
                fontFamilyContainer.addView(fontButton);
            }
            // Both seek bars get listeners only after their progress has been set from the
            // preferences.
            fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeListener(this));
            lineHeightSeekBar.setOnSeekBarChangeListener(new LineHeightListener(this));
            bottomSheetDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
