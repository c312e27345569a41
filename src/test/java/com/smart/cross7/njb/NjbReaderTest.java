/*
 * Drives the NJB verse reader under Robolectric through helpers imported statically from Njb. Each
 * test opens a Ruth chapter, acts on the activity's views or its verse dialog, then checks the
 * screen, toasts, started intents, the clipboard, preferences or the SQLite stores. Chapter loads,
 * highlight writes and mark-read run on the activity's executors. Every action that queues such
 * work is therefore followed by a drain of the matching executor before its result is asserted.
 * Robolectric gives each test a fresh application, so stored bookmarks, highlights and preferences
 * do not carry over between tests.
 */
package com.smart.cross7.njb;

import static com.smart.cross7.njb.Njb.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bible.view.BookmarkDbHelper;
import bookmarks.BookmarkManager;

import com.smart.cross7.R;
import com.smart.cross7.bible_njb.BookmarksActivity;
import com.smart.cross7.bible_njb.HighligthMainActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.bible_njb.completed.ProgressActivity;
import com.smart.cross7.notes.note.EditNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The NJB verse reader, its verse dialog, page colour, mark-read and menu. */
@RunWith(RobolectricTestRunner.class)
public class NjbReaderTest {
    /**
     * Application context reused to reach the clipboard service, the bookmark and verse databases
     * and the "Setting" preferences that the reader writes to.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void versesShowWithTheirNumbersAndPrevNextMoveThroughTheBook() throws Exception {
        VerseActivity a = ruth(1);
        assertEquals("Ruth Chapter 1", a.getTitle().toString());
        assertEquals("Ruth 1", a.chapterNameAndVerseView.getText().toString());
        assertEquals("3 Verses", a.totalVersesView.getText().toString());
        // The row index is zero-based while the shown verse number is one-based, so row 1 holds
        // verse "2".
        View second = row(a.verseRecycler, 1);
        assertEquals("2", text(second, R.id.verse));
        assertEquals("Sample verse 2 of Ruth 1, a line about word.", text(second, R.id.verseText));
        a.nextChapterButton.performClick();
        // The new chapter is loaded through the activity's executor; without draining it the title
        // would still read chapter 1.
        drain(a.executor);
        assertEquals("Ruth Chapter 2", a.getTitle().toString());
        assertEquals("Sample verse 1 of Ruth 2, a line about peace.", text(row(a.verseRecycler, 0), R.id.verseText));
        a.prevChapterButton.performClick();
        drain(a.executor);
        assertEquals("Ruth Chapter 1", a.getTitle().toString());
    }

    @Test
    public void lastChapterStopsAtTheEndOfTheBook() throws Exception {
        VerseActivity a = ruth(4);
        // Ruth ends at chapter 4 here, so the next button must leave the title unchanged and only
        // report the end with a toast.
        a.nextChapterButton.performClick();
        assertEquals("Ruth Chapter 4", a.getTitle().toString());
        assertEquals("You are at the last chapter of this book", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verseDialogCopiesAndShares() throws Exception {
        VerseActivity a = ruth(1);
        verseDialog(a, 0).findViewById(R.id.btnCopy).performClick();
        ClipboardManager clip = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the reference "Book chapter: verse", a newline, then the verse text;
        // row index 0 gives "Ruth 1: 1".
        assertEquals("Ruth 1: 1\nSample verse 1 of Ruth 1, a line about shepherd.", clip.getPrimaryClip().getItemAt(0).getText().toString());
        verseDialog(a, 2).findViewById(R.id.btnShare).performClick();
        // Sharing goes through a chooser whose wrapped intent carries the same reference-and-text
        // string, here for row 2, which is verse 3.
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Ruth 1: 3\nSample verse 3 of Ruth 1, a line about life.",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarkingAVerseStoresItOnceAndOffersTheBookmarks() throws Exception {
        VerseActivity a = ruth(2);
        verseDialog(a, 1).findViewById(R.id.bookMarkNow).performClick();
        // A second bookmark tap on the same verse must not add a row, so the count that follows
        // stays at one.
        verseDialog(a, 1).findViewById(R.id.bookMarkNow).performClick();
        // Bookmark rows are matched on book, chapter id, chapter number and verse position;
        // position 2 is the row tapped at index 1.
        assertEquals(1, DatabaseUtils.queryNumEntries(new BookmarkDbHelper(ctx).getReadableDatabase(), "bookmarks",
                "book_name='Ruth' AND chapter_id=6637 AND chapter_number=2 AND verse_position=2"));
        LinearLayout container = a.findViewById(R.id.buttonContainer);
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(BookmarksActivity.class.getName(), next(a).getComponent().getClassName());
        // Tapping the bookmarks shortcut both opens BookmarksActivity and hides the shortcut.
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        // Verse 2 of the next chapter is another verse.
        a.nextChapterButton.performClick();
        drain(a.executor);
        verseDialog(a, 1).findViewById(R.id.bookMarkNow).performClick();
        // With the filter narrowed to book and verse position, the chapter 2 and chapter 3
        // bookmarks count as two rows, so the same position in another chapter is not treated as a
        // duplicate.
        assertEquals(2, DatabaseUtils.queryNumEntries(new BookmarkDbHelper(ctx).getReadableDatabase(), "bookmarks",
                "book_name='Ruth' AND verse_position=2"));
    }

    @Test
    public void highlightTogglesTheVerseColourInTheDatabase() throws Exception {
        VerseActivity a = ruth(3);
        Dialog actions = verseDialog(a, 0);
        TextView highlight = actions.findViewById(R.id.btnHighlight);
        highlight.performClick();
        // The label flips as soon as the picker opens, before any colour is chosen or stored.
        assertEquals("Unhighlight", highlight.getText().toString());
        GridLayout swatches = ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid);
        // Highlighting offers thirteen swatches, unlike the four page colours; swatch 1 is
        // expected to store "#FF6347".
        assertEquals(13, swatches.getChildCount());
        swatches.getChildAt(1).performClick();
        // The highlight write runs on backgroundExecutor, not executor, so that is the one drained
        // before the texts table is read.
        drain(a.backgroundExecutor);
        assertEquals("#FF6347", one("SELECT highlight FROM texts WHERE chapter_id=6637 AND chapter_num=3 AND position=1"));
        // The highlighted row also records the book name beside its chapter id, chapter number and
        // position.
        assertEquals("Ruth", one("SELECT book_name FROM texts WHERE chapter_id=6637 AND chapter_num=3 AND position=1"));

        // A fresh dialog is opened for the now highlighted verse; its button removes the highlight
        // instead of opening the picker, and the stored colour becomes null.
        highlight = verseDialog(a, 0).findViewById(R.id.btnHighlight);
        highlight.performClick();
        drain(a.backgroundExecutor);
        assertEquals("Highlight", highlight.getText().toString());
        assertNull(one("SELECT highlight FROM texts WHERE chapter_id=6637 AND chapter_num=3 AND position=1"));
    }

    @Test
    public void pageColourIsChosenFromTheColourButton() throws Exception {
        VerseActivity a = ruth(1);
        // A first run, with no colour saved, shows the white page.
        row(a.verseRecycler, 0);
        // A ColorDrawable colour of -1 is 0xFFFFFFFF, opaque white.
        assertEquals(-1, ((ColorDrawable) a.parentLayout.getBackground()).getColor());
        a.colorPickerButton.performClick();
        GridLayout swatches = ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid);
        assertEquals(4, swatches.getChildCount());
        // Swatch 0 is expected to store "#242424".
        swatches.getChildAt(0).performClick();
        // The choice is saved under "backgroundColor" in the "Setting" preferences, mode 0 being
        // private.
        assertEquals("#242424", ctx.getSharedPreferences("Setting", 0).getString("backgroundColor", null));
        // On the dark page the rebuilt row's verse text turns to -1, opaque white.
        assertEquals(-1, ((TextView) row(a.verseRecycler, 0).findViewById(R.id.verseText)).getCurrentTextColor());
    }

    @Test
    public void markReadStoresTheChapterAndTheProgressButtonOpensProgress() throws Exception {
        VerseActivity a = ruth(1);
        // The last row is laid out first; the one-pixel scroll after that is what must make the
        // mark-complete button visible.
        row(a.verseRecycler, 2);
        a.verseRecycler.scrollBy(0, 1);
        assertEquals(View.VISIBLE, a.markCompletedButton.getVisibility());
        a.markCompletedButton.performClick();
        drain(a.executor);
        // Completion status 1 for Ruth chapter 1 is read back through BookmarkManager, where the
        // reader stores it.
        assertEquals(1, new BookmarkManager(ctx).getCompletionStatus("Ruth", 1));
        assertEquals(ctx.getString(R.string.chapter_completed_progress), a.markCompletedButton.getText().toString());
        a.markCompletedButton.performClick();
        drain(a.executor);
        assertEquals("Chapter already completed.", ShadowToast.getTextOfLatestToast());
        // A newly opened chapter 1 reads the stored status when it starts, so its button already
        // shows the completed label.
        assertEquals(ctx.getString(R.string.chapter_completed_progress), ruth(1).markCompletedButton.getText().toString());
        a.completionButton.performClick();
        assertEquals(ProgressActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void menuOpensNotesHighlightsAndTheStore() throws Exception {
        VerseActivity a = ruth(1);
        shadowOf(a).clickMenuItem(R.id.makeNote);
        assertEquals(EditNoteActivity.class.getName(), next(a).getComponent().getClassName());
        shadowOf(a).clickMenuItem(R.id.highlighted);
        assertEquals(HighligthMainActivity.class.getName(), next(a).getComponent().getClassName());
        shadowOf(a).clickMenuItem(R.id.rateApplication);
        // Rating opens a store page whose data string ends with the app's package id.
        assertTrue(next(a).getDataString().endsWith("details?id=com.smart.cross7"));
    }
}
