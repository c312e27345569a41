/*
 * Drives the book list, chapter grid, verse reader, bookmarks, progress list, chart and highlight
 * chooser through clicks, following each started intent into the next screen. Each test builds
 * activities with Robolectric and idles the paused main looper after every step that posts work.
 * For screens that load on an executor, it waits with flush before asserting. What the screens
 * write goes to the databases behind BibleDatabaseHelper and BookmarksDatabaseHelper and to the
 * Setting preferences, which the tests read directly to check it.
 */
package com.smart.cross7.gnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bible.ui.BibleDatabaseHelper;
import app.bible.ui.BookmarksDatabaseHelper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.cross7.BibleHighlightListActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible.BookActivity;
import com.smart.cross7.bible.BookmarksActivity;
import com.smart.cross7.bible.ChapterActivity;
import com.smart.cross7.bible.ChartActivity;
import com.smart.cross7.bible.GoodNewsProgress;
import com.smart.cross7.bible.VerseActivity;
import com.smart.cross7.bible_njb.HighligthMainActivity;
import com.smart.cross7.bible_rsv.RevisedStandardHighlightMainActivity;
import com.smart.cross7.notes.note.EditNoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;

/** The Good News Bible jobs, driven through the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class GnbScreensTest {
    /**
     * The Robolectric application context, used for intents, preferences, the clipboard and direct
     * database checks.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's background executor finish, then runs what it posted to the UI. */
    private static void flush(ExecutorService executor) throws Exception {
        // The empty task returns only after earlier submissions were taken; idle then runs the UI
        // work they posted, such as a new chapter's rows.
        executor.submit(() -> { }).get();
        idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private Intent chapterIntent(int chapter, int total) {
        // Every reader intent uses chapter_id 6630 with book_name Genesis. position is the chapter
        // shown, counted from 1, and total is the last allowed chapter, so chapterIntent(50, 50)
        // starts on the last one.
        return new Intent(ctx, VerseActivity.class).putExtra("chapter_id", 6630).putExtra("book_name", "Genesis")
                .putExtra("total_chapters", total).putExtra("position", chapter);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A 480x800 list binds only the rows near the scroll target, so each lookup scrolls first;
        // findViewHolderForAdapterPosition returns null for an unbound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private long bookmarkCount() {
        // Counts rows in the bookmarks table through a fresh helper, independently of any screen's
        // cached list.
        return DatabaseUtils.queryNumEntries(new BookmarksDatabaseHelper(ctx).getReadableDatabase(), "bookmarks");
    }

    @Test
    public void bookListOpensTheChapterGridOfTheTappedBook() {
        BookActivity books = start(BookActivity.class, new Intent(ctx, BookActivity.class));
        RecyclerView list = books.findViewById(R.id.bookRecyclerView);
        // Of the 73 book rows, row 49's click must carry the book_id, names and total_verse that
        // the chapter grid reads. total_verse travels as a String, not an int.
        assertEquals(73, list.getAdapter().getItemCount());
        View genesis = row(list, 0);
        assertEquals("Genesis", text(genesis, R.id.bookTextView));
        assertEquals("50 Chapters", text(genesis, R.id.bookSubtitleTextView));
        row(list, 49).performClick();
        Intent open = next(books);
        assertEquals(ChapterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6679, open.getIntExtra("book_id", -1));
        assertEquals("John", open.getStringExtra("book_name"));
        assertEquals("John", open.getStringExtra("short_title"));
        assertEquals("51", open.getStringExtra("total_verse"));
    }

    @Test
    public void chapterGridShowsDetailsAndOpensAChapterAtOnceWithoutAnAd() {
        // The same extras the book list sent for John, so the grid shows 21 chapter cells.
        Intent intent = new Intent(ctx, ChapterActivity.class).putExtra("book_id", 6679).putExtra("book_name", "John")
                .putExtra("short_title", "John").putExtra("total_verse", "51");
        ChapterActivity grid = start(ChapterActivity.class, intent);
        assertEquals("Book Of John", grid.getTitle().toString());
        grid.findViewById(R.id.buttonBookDetails).performClick();
        // The latest dialog is the bottom sheet just opened by the details button.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("The Book Of : John", text(sheet.getWindow().getDecorView(), R.id.dialogTitle));
        assertTrue(text(sheet.getWindow().getDecorView(), R.id.btnChapters).contains("21"));
        // Tapping the chapters button closes the sheet once the looper has run.
        sheet.findViewById(R.id.btnChapters).performClick();
        idle();
        assertTrue(!sheet.isShowing());

        RecyclerView cells = grid.findViewById(R.id.chapterRecyclerView);
        assertEquals(21, cells.getAdapter().getItemCount());
        // Cells show numbers counted from 1: adapter position 2 reads "3", and its click sends
        // position 3.
        assertEquals("3", ((TextView) row(cells, 2).findViewById(R.id.chapterTextViews)).getText().toString());
        row(cells, 2).performClick();
        Intent open = next(grid);
        assertEquals(VerseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6679, open.getIntExtra("chapter_id", -1));
        assertEquals(3, open.getIntExtra("position", -1));
        assertEquals(21, open.getIntExtra("total_chapters", -1));
    }

    @Test
    public void aLoadedInterstitialOpensTheChapterWhenDismissed() {
        // With a filled ad, the first cell's tap is held until the ad is dismissed, and only then
        // is position 1 started.
        InterstitialAd.fillNextLoadForTest();
        Intent intent = new Intent(ctx, ChapterActivity.class).putExtra("book_id", 6630).putExtra("book_name", "Genesis")
                .putExtra("short_title", "Gen").putExtra("total_verse", "56");
        ChapterActivity grid = start(ChapterActivity.class, intent);
        row(grid.findViewById(R.id.chapterRecyclerView), 0).performClick();
        idle();
        // No intent before dismissal shows that the chapter waits for the ad.
        assertNull(next(grid));
        assertTrue(InterstitialAd.dismissShownForTest());
        idle();
        assertEquals(1, next(grid).getIntExtra("position", -1));
    }

    @Test
    public void verseReaderPagesThroughTheChaptersOfTheBook() throws Exception {
        // Chapter 1 of this data has 31 verse rows; the asserted strings follow the sample data's
        // format.
        VerseActivity reader = start(VerseActivity.class, chapterIntent(1, 50));
        assertEquals("Genesis Chapter 1", reader.getTitle().toString());
        assertEquals("Genesis 1", text(reader.getWindow().getDecorView(), R.id.chapterNameAndVerse));
        assertEquals("31 Verses", text(reader.getWindow().getDecorView(), R.id.totalVerse));
        assertEquals("Genesis 1:1 - sample verse text.", text(row(reader.recyclerView, 0), R.id.verseText));
        reader.findViewById(R.id.nextChapterButton).performClick();
        // Chapter changes load on the executor, so flush before the title and item count move to
        // chapter 2 with its 25 rows.
        flush(reader.executor);
        assertEquals("Genesis Chapter 2", reader.getTitle().toString());
        assertEquals(25, reader.recyclerView.getAdapter().getItemCount());
        reader.findViewById(R.id.prevChapterButton).performClick();
        flush(reader.executor);
        assertEquals("Genesis Chapter 1", reader.getTitle().toString());

        VerseActivity last = start(VerseActivity.class, chapterIntent(50, 50));
        // On chapter 50 of 50 the next button only shows a toast, so no flush is needed and the
        // title stays on chapter 50.
        last.findViewById(R.id.nextChapterButton).performClick();
        assertEquals("You are at the last chapter of this book", ShadowToast.getTextOfLatestToast());
        assertEquals("Genesis Chapter 50", last.getTitle().toString());
    }

    @Test
    public void verseDialogCopiesSharesAndBookmarksTheTappedVerse() {
        VerseActivity reader = start(VerseActivity.class, chapterIntent(1, 50));
        // Row 2 is verse 3; the copied text joins the reference "Genesis 1: 3" and the verse text
        // with a newline.
        row(reader.recyclerView, 2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Genesis 1: 3\nGenesis 1:3 - sample verse text.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy also closes the dialog, so each later action reopens it by tapping the row again.
        assertTrue(!dialog.isShowing());

        row(reader.recyclerView, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        Intent chooser = next(reader);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a send intent in a chooser; the inner intent carries the same text as the
        // clipboard.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Genesis 1: 3\nGenesis 1:3 - sample verse text.", send.getStringExtra(Intent.EXTRA_TEXT));

        row(reader.recyclerView, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookMarkNow).performClick();
        assertEquals(1, bookmarkCount());
        // Bookmarking adds a shortcut at index 0 of buttonContainer; using it opens
        // BookmarksActivity and hides the shortcut.
        ViewGroup shortcuts = reader.findViewById(R.id.buttonContainer);
        View goToBookmarks = shortcuts.getChildAt(0);
        assertEquals("go to bookmarks", ((TextView) goToBookmarks).getText().toString());
        goToBookmarks.performClick();
        assertEquals(BookmarksActivity.class.getName(), next(reader).getComponent().getClassName());
        assertEquals(View.GONE, goToBookmarks.getVisibility());
    }

    @Test
    public void aVerseIsBookmarkedOncePerChapter() throws Exception {
        VerseActivity reader = start(VerseActivity.class, chapterIntent(1, 50));
        // Two bookmark taps on the same verse must leave one row: the same chapter and verse is
        // not stored twice.
        for (int i = 0; i < 2; i++) {
            row(reader.recyclerView, 0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bookMarkNow).performClick();
        }
        assertEquals(1, bookmarkCount());
        // Verse 1 of the next chapter is another verse.
        reader.findViewById(R.id.nextChapterButton).performClick();
        flush(reader.executor);
        row(reader.recyclerView, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookMarkNow).performClick();
        // The same row index in chapter 2 counts as a new bookmark, so the count reaches 2.
        assertEquals(2, bookmarkCount());
    }

    @Test
    public void colourPickerSavesTheChosenBackground() {
        VerseActivity reader = start(VerseActivity.class, chapterIntent(1, 50));
        // A first run, with no colour saved, shows white rows on the white page.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) row(reader.recyclerView, 0).getBackground()).getColor());
        reader.findViewById(R.id.colorPicker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup swatches = picker.findViewById(R.id.colorPickerGrid);
        // The picker grid has four swatches. The first stores "#242424" under backgroundColor in
        // the Setting preferences and closes the picker.
        assertEquals(4, swatches.getChildCount());
        swatches.getChildAt(0).performClick();
        assertEquals("#242424", ctx.getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("backgroundColor", null));
        assertTrue(!picker.isShowing());
        // Laying the list out again lets the new colour reach the page, whose background is then
        // read from parentLayout.
        row(reader.recyclerView, 0);
        assertEquals(0xFF242424, ((android.graphics.drawable.ColorDrawable) reader.parentLayout.getBackground()).getColor());
    }

    @Test
    public void lastVerseShowsMarkCompletedWhichMarksTheChapterOnce() throws Exception {
        VerseActivity reader = start(VerseActivity.class, chapterIntent(1, 50));
        // Binding row 30, the last of chapter 1's 31 verses, is what makes markCompletedButton
        // visible.
        row(reader.recyclerView, 30);
        assertEquals(View.VISIBLE, reader.markCompletedButton.getVisibility());
        reader.markCompletedButton.performClick();
        // The mark is written on the executor. Afterwards only chapter 1 has isCompleted 1,
        // chapter 2 stays 0, and the button text changes.
        flush(reader.executor);
        assertEquals(1, new BibleDatabaseHelper(ctx).isChapterCompleted("Genesis", 1));
        assertEquals(0, new BibleDatabaseHelper(ctx).isChapterCompleted("Genesis", 2));
        assertEquals("Chapter completed", reader.markCompletedButton.getText().toString());
        // A second press finds the chapter already done and shows a toast instead of writing
        // again.
        reader.markCompletedButton.performClick();
        flush(reader.executor);
        assertEquals("Chapter already completed.", ShadowToast.getTextOfLatestToast());
        // The next chapter loads its own state.
        reader.findViewById(R.id.nextChapterButton).performClick();
        flush(reader.executor);
        assertEquals("Mark as completed", reader.markCompletedButton.getText().toString());
    }

    @Test
    public void progressButtonAndMenuItemsOpenTheirScreens() {
        VerseActivity reader = start(VerseActivity.class, chapterIntent(1, 50));
        // Each control starts one intent, which next reads and consumes in turn, so clicks and
        // reads must stay paired in this order.
        reader.findViewById(R.id.completionButton).performClick();
        assertEquals(GoodNewsProgress.class.getName(), next(reader).getComponent().getClassName());
        shadowOf(reader).clickMenuItem(R.id.makeNote);
        assertEquals(EditNoteActivity.class.getName(), next(reader).getComponent().getClassName());
        shadowOf(reader).clickMenuItem(R.id.rateApplication);
        Intent rate = next(reader);
        // Rating opens an ACTION_VIEW intent on the app's store page.
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.smart.cross7", rate.getDataString());
    }

    @Test
    public void progressListShowsEachBooksPercentAndOpensItsChart() throws Exception {
        BibleDatabaseHelper completion = new BibleDatabaseHelper(ctx);
        ContentValues done = new ContentValues();
        done.put("isCompleted", 1);
        // Marks Genesis 1 and Ruth 2 as done directly in the chapters table before the screen
        // starts, so the percentages come from stored rows.
        completion.getWritableDatabase().update("chapters", done, "(bookName = 'Genesis' AND chapterNumber = 1) OR (bookName = 'Ruth' AND chapterNumber = 2)", null);
        completion.close();

        GoodNewsProgress progress = start(GoodNewsProgress.class, new Intent(ctx, GoodNewsProgress.class));
        // The progress list loads on the executor; flush before reading the adapter.
        flush(progress.executor);
        ListView list = progress.findViewById(R.id.chapter_list_view);
        assertEquals(73, list.getAdapter().getCount());
        View genesis = list.getAdapter().getView(0, null, list);
        assertEquals("Genesis", text(genesis, R.id.tvBookCompletion));
        // Genesis's 1 done of 50 shows as 2%, and the next book, with none done, shows 0%.
        assertEquals("2%", text(genesis, R.id.percentCompleted));
        assertEquals("0%", text(list.getAdapter().getView(1, null, list), R.id.percentCompleted));
        // Position 7 is Ruth, with its one marked chapter. The click opens ChartActivity with
        // chapterName and percentCompleted 25, which the chart screen then shows as text.
        list.performItemClick(null, 7, 7);
        Intent open = next(progress);
        assertEquals("Ruth", open.getStringExtra("chapterName"));
        assertEquals(25, open.getIntExtra("percentCompleted", -1));

        ChartActivity chart = start(ChartActivity.class, open);
        assertEquals("Ruth", text(chart.getWindow().getDecorView(), R.id.chapterNameTextView));
        assertEquals("Completion: 25%", text(chart.getWindow().getDecorView(), R.id.completionPercentTextView));
    }

    @Test
    public void bookmarksOpenTheirVerseAndDeleteAllAsksFirst() {
        // A bookmark row inserted directly: chapter_id 6679, chapter 1, verse_position 5, 21
        // chapters in all.
        ContentValues row = new ContentValues();
        row.put("book_name", "John");
        row.put("chapter_id", 6679);
        row.put("verse_position", 5);
        row.put("chapter_number", 1);
        row.put("total_chapters", 21);
        new BookmarksDatabaseHelper(ctx).getWritableDatabase().insert("bookmarks", null, row);

        // The controller is kept so the screen can be taken through stop and restart later.
        ActivityController<BookmarksActivity> screen = Robolectric.buildActivity(BookmarksActivity.class).setup();
        BookmarksActivity bookmarks = screen.get();
        RecyclerView list = bookmarks.findViewById(R.id.bookmarksRecyclerView);
        View first = row(list, 0);
        assertEquals("John", text(first, R.id.chapterName));
        assertEquals("1 : ", text(first, R.id.chapz));
        first.performClick();
        Intent open = next(bookmarks);
        // The bookmark's intent reopens the reader on John chapter 1 with 51 verse rows.
        VerseActivity reader = start(VerseActivity.class, open);
        assertEquals("John Chapter 1", reader.getTitle().toString());
        assertEquals(51, reader.recyclerView.getAdapter().getItemCount());

        // Delete all asks first. The negative button shows a toast and keeps the row; the positive
        // one deletes it and starts BookActivity.
        bookmarks.findViewById(R.id.deleteAllButton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Deletion cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bookmarkCount());
        bookmarks.findViewById(R.id.deleteAllButton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, bookmarkCount());
        assertEquals(BookActivity.class.getName(), next(bookmarks).getComponent().getClassName());
        // Back on the list, it shows what the database holds.
        screen.pause().stop().restart().start().resume();
        // The same list, after the restart, reflects the emptied table with 0 rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void highlightChooserOpensTheNjbAndRsvHighlightScreens() throws Exception {
        BibleHighlightListActivity chooser = start(BibleHighlightListActivity.class, new Intent(ctx, BibleHighlightListActivity.class));
        // The chooser loads its two entries on the executor.
        flush(chooser.executor);
        RecyclerView list = chooser.findViewById(R.id.recyclerViewDetailHighlights);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("New Jerusalem Highlights", text(row(list, 0), R.id.textViewTitle));
        // Clicks go to cardViewOption inside each row, not to the row itself.
        row(list, 0).findViewById(R.id.cardViewOption).performClick();
        assertEquals(HighligthMainActivity.class.getName(), next(chooser).getComponent().getClassName());
        row(list, 1).findViewById(R.id.cardViewOption).performClick();
        assertEquals(RevisedStandardHighlightMainActivity.class.getName(), next(chooser).getComponent().getClassName());
    }
}
