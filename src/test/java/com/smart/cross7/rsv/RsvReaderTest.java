/*
 * Robolectric tests cover the RSV verse reader. Each test opens a chapter through Rsv.reader and
 * drives the reader's buttons, dialogs and menu. It then checks the title, the adapter, the
 * clipboard, the intents started, and what was written to the Bible database, bookmarks,
 * preferences and Highlighter. Work the reader hands to executor or backgroundExecutor is drained
 * before the checks that depend on it.
 */
package com.smart.cross7.rsv;

import static com.smart.cross7.rsv.Rsv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.bible.support.BookmarksDbHelper;
import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardBookmarksActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.bible_rsv.completed.RevisedStandardProgressActivity;

import highlight.Highlighter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

/** The RSV verse reader and the rules its actions rest on. */
@RunWith(RobolectricTestRunner.class)
public class RsvReaderTest {

    @Test
    public void readsAChapterAndMovesBetweenChapters() throws Exception {
        // Book id 10 is Genesis. Chapter 1 has 31 verses and chapter 2 has 25.
        RevisedStandardVerseActivity a = reader(10, "Genesis", 1);
        assertEquals("Genesis Chapter 1", a.getTitle().toString());
        assertEquals("31 verses in this chapter", ((TextView) a.findViewById(R.id.totalVerse)).getText().toString());
        TextView first = row(a.verseRecyclerView, 0).findViewById(R.id.verseText);
        assertEquals("Genesis 1:1 sample verse text.", first.getText().toString());

        a.nextChapterButton.performClick();
        drain(a.executor);
        assertEquals("Genesis Chapter 2", a.getTitle().toString());
        assertEquals(25, a.verseRecyclerView.getAdapter().getItemCount());
        // Going back to chapter 1 updates the label. A second previous on chapter 1 leaves the
        // title on chapter 1.
        a.prevChapterButton.performClick();
        drain(a.executor);
        assertEquals("Genesis 1", a.chapterNameAndVerse.getText().toString());
        a.prevChapterButton.performClick();
        assertEquals("Genesis Chapter 1", a.getTitle().toString());

        // The chapter grid marks read chapters and opens the others.
        a.getSharedPreferences("BiblePrefs", 0).edit().putString("completed_chapters_10", "2").apply();
        // With completed_chapters_10 set to "2", chapter 2's grid cell (index 1) has no click
        // listener, while cell 2 opens chapter 3.
        a.chaptersMenuButton.performClick();
        GridLayout grid = ShadowDialog.getLatestDialog().findViewById(R.id.chapterGridLayout);
        assertEquals(50, grid.getChildCount());
        assertFalse(grid.getChildAt(1).hasOnClickListeners());
        grid.getChildAt(2).performClick();
        drain(a.executor);
        assertEquals("Genesis Chapter 3", a.getTitle().toString());
        assertEquals(24, a.verses.size());
    }

    @Test
    public void verseDialogCopiesSharesBookmarksAndHighlights() throws Exception {
        RevisedStandardVerseActivity a = reader(500, "John", 3);
        // Row 15 is John 3:16. Copy and share both use the reference line and then the verse on a
        // new line.
        row(a.verseRecyclerView, 15).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnCopy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("John 3: 16\nJohn 3:16 sample verse text.", cm.getPrimaryClip().getItemAt(0).getText().toString());

        row(a.verseRecyclerView, 15).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("John 3: 16\nJohn 3:16 sample verse text.", share.getStringExtra(Intent.EXTRA_TEXT));

        // Bookmarking verse 16 twice still leaves two rows for the chapter, so a verse already
        // saved is not added again. Each bookmark gets one button in buttonContainer, and the
        // first button opens the bookmarks screen.
        row(a.verseRecyclerView, 15).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookMarkNow).performClick();
        row(a.verseRecyclerView, 16).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookMarkNow).performClick();
        row(a.verseRecyclerView, 16).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookMarkNow).performClick();
        assertEquals(2, new BookmarksDbHelper(a).getReadableDatabase().rawQuery("SELECT * FROM bookmarks WHERE chapter_id=500 AND verse_position=3", null).getCount());
        LinearLayout buttons = a.findViewById(R.id.buttonContainer);
        assertEquals(2, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        assertEquals(RevisedStandardBookmarksActivity.class.getName(), next(a).getComponent().getClassName());

        // Highlight: a colour is written to the verse's row, and it feeds the highlight list.
        row(a.verseRecyclerView, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnHighlight).performClick();
        GridLayout colours = ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid);
        // The colour grid has 13 cells. Cell 2 writes its colour, the book name and the chapter
        // number into the verse's row in texts.
        assertEquals(13, colours.getChildCount());
        colours.getChildAt(2).performClick();
        drain(a.backgroundExecutor);
        int id = a.verses.get(2).verseId;
        assertEquals("#FFD700", one("SELECT highlight FROM texts WHERE _id=" + id));
        assertEquals("John", one("SELECT book_name FROM texts WHERE _id=" + id));
        assertEquals("3", one("SELECT position_id FROM texts WHERE _id=" + id));
        // A second tap takes the highlight away again.
        row(a.verseRecyclerView, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnHighlight).performClick();
        drain(a.backgroundExecutor);
        assertNull(one("SELECT highlight FROM texts WHERE _id=" + id));
        assertNull(a.verses.get(2).bookName);
    }

    @Test
    public void fontAndBackgroundSettingsAreSavedAndApplied() throws Exception {
        RevisedStandardVerseActivity a = reader(230, "Psalms", 23);
        SharedPreferences s = a.getSharedPreferences("Setting", 0);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.font_options));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SeekBar) sheet.findViewById(R.id.font_size_seekbar)).setProgress(0);
        // The font size seekbar's progress 0 is stored as 1, and progress 24 is stored as 24.
        assertEquals(1, s.getInt("fontSize", 0));
        ((SeekBar) sheet.findViewById(R.id.font_size_seekbar)).setProgress(24);
        ((SeekBar) sheet.findViewById(R.id.line_height_seekbar)).setProgress(40);
        LinearLayout fonts = sheet.findViewById(R.id.font_family_container);
        assertEquals(5, fonts.getChildCount());
        // Font family cell 1 saves "times". The adapter holds the new size at once.
        fonts.getChildAt(1).performClick();
        assertEquals(24, s.getInt("fontSize", 0));
        assertEquals(40, s.getInt("lineHeight", 0));
        assertEquals("times", s.getString("fontFamily", null));
        assertEquals(24, a.verseAdapter.fontSize);

        a.colorPickerButton.performClick();
        GridLayout grid = ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid);
        // A fresh install is white, and the white circle carries the check.
        assertNotNull(((Button) grid.getChildAt(4)).getCompoundDrawables()[3]);
        // Cell 0 stores its colour string in the preferences and passes it to the adapter.
        grid.getChildAt(0).performClick();
        assertEquals("#363636", s.getString("backgroundColor", null));
        assertEquals("#363636", a.verseAdapter.backgroundColor);
    }

    @Test
    public void marksTheChapterReadOnceAndOpensProgress() throws Exception {
        RevisedStandardVerseActivity a = reader(500, "John", 3);
        // Building row 35, at the end of the chapter, makes the mark-completed button visible.
        row(a.verseRecyclerView, 35);
        assertEquals(View.VISIBLE, a.markCompletedButton.getVisibility());
        a.markCompletedButton.performClick();
        drain(a.executor);
        // After marking, the button shows the progress label. The chapter is recorded both in
        // Highlighter and as "3" under completed_chapters_500, and the next click opens progress.
        assertEquals(a.getString(R.string.chapter_completed_progress), a.markCompletedButton.getText().toString());
        assertEquals(1, new Highlighter(a).findHighlight("John", 3));
        assertEquals("3", a.getSharedPreferences("BiblePrefs", 0).getString("completed_chapters_500", ""));
        a.markCompletedButton.performClick();
        assertEquals(RevisedStandardProgressActivity.class.getName(), next(a).getComponent().getClassName());

        // Back at the end of the chapter the mark action returns, and marking again is refused.
        row(a.verseRecyclerView, 0);
        row(a.verseRecyclerView, 35);
        a.markCompletedButton.performClick();
        drain(a.executor);
        assertEquals("Chapter already completed.", ShadowToast.getTextOfLatestToast());
        assertEquals("3", a.getSharedPreferences("BiblePrefs", 0).getString("completed_chapters_500", ""));
        a.completionButton.performClick();
        assertEquals(RevisedStandardProgressActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
