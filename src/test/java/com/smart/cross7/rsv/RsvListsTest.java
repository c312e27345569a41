/*
 * Robolectric tests cover the RSV list screens. Each test starts a screen and acts on its rows,
 * drawer, menu or dialogs. It then checks the intent the screen starts and what the screen wrote
 * to the Bible, bookmarks or progress stores. Several tests first seed a store directly, such as a
 * highlighted row in texts, a bookmarks row or completed chapters, so the screen has something to
 * show. Reader screens opened from the resulting intents confirm that each list passes enough
 * extras to land on the right chapter.
 */
package com.smart.cross7.rsv;

import static com.smart.cross7.rsv.Rsv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.support.BibleDatabaseHelper;
import app.bible.support.BookmarksDbHelper;
import app.bible.support.HighlightAdapter;
import app.bible.support.VerseRecord;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardBookActivity;
import com.smart.cross7.bible_rsv.RevisedStandardBookmarksActivity;
import com.smart.cross7.bible_rsv.RevisedStandardChapterActivity;
import com.smart.cross7.bible_rsv.RevisedStandardHighlightMainActivity;
import com.smart.cross7.bible_rsv.RevisedStandardSearchActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.bible_rsv.completed.RevisedStandardChartActivity;
import com.smart.cross7.bible_rsv.completed.RevisedStandardProgressActivity;
import com.smart.cross7.notes.note.NoteMainActivity;

import highlight.Highlighter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The RSV list screens: books, chapters, highlights, search, bookmarks, progress. */
@RunWith(RobolectricTestRunner.class)
public class RsvListsTest {

    /** Lets the drawer's slide run to its end (it moves while the window is drawn). */
    private static void settle(android.app.Activity a) {
        // Each round advances 300 ms of looper time and then draws the decor view into a bitmap of
        // its own size. The four rounds cover 1.2 s in all.
        for (int k = 0; k < 4; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View d = a.getWindow().getDecorView();
            d.draw(new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void bookListOpensABookAndHasItsDrawer() {
        RevisedStandardBookActivity a = start(RevisedStandardBookActivity.class, null);
        RecyclerView books = a.findViewById(R.id.bookRecyclerView);
        // The list holds 73 books, and the first row, Genesis, shows 50 chapters.
        assertEquals(73, books.getAdapter().getItemCount());
        assertEquals("50 Chapters", ((TextView) row(books, 0).findViewById(R.id.bookSubtitleTextView)).getText().toString());
        // Row 7 is Ruth, with book id 80. Its total_verse extra travels as a string.
        row(books, 7).performClick();
        Intent i = next(a);
        assertEquals(RevisedStandardChapterActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(80, i.getIntExtra("book_id", 0));
        assertEquals("Ruth", i.getStringExtra("book_name"));
        assertEquals("85", i.getStringExtra("total_verse"));

        // The menu button opens the drawer, but isDrawerOpen is true only after settle.
        a.findViewById(R.id.menuButton).performClick();
        settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notes, 0);
        assertEquals(NoteMainActivity.class.getName(), next(a).getComponent().getClassName());
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_rate_us, 0);
        assertEquals("market://details?id=com.smart.cross7", next(a).getDataString());
        settle(a);
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));

        // The search item goes to onOptionsItemSelected directly, through a RoboMenuItem.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.search_rsv));
        assertEquals(RevisedStandardSearchActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void chapterListShowsDetailsAndOpensAChapterAfterTheAd() {
        // The next ad load succeeds, so the chapter click is held behind the interstitial.
        InterstitialAd.fillNextLoadForTest();
        Intent book = new Intent().putExtra("book_id", 10).putExtra("book_name", "Genesis").putExtra("short_title", "Gen").putExtra("total_verse", "1533");
        RevisedStandardChapterActivity a = start(RevisedStandardChapterActivity.class, book);
        RecyclerView chapters = a.findViewById(R.id.chapterRecyclerView);
        assertEquals(50, chapters.getAdapter().getItemCount());
        // The book details dialog writes the counts into its button labels. The 1533 comes from
        // the total_verse extra.
        a.findViewById(R.id.buttonBookDetails).performClick();
        assertEquals("Total Chapters:  50  ", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btnChapters)).getText().toString());
        assertEquals("Total Verses:  1533  ", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btnCopy)).getText().toString());

        assertNotNull(a.interstitialAd);
        // Row 2 is chapter 3. Nothing starts until the shown ad is dismissed. After idle, the
        // reader intent goes out with the one-based chapter in position.
        row(chapters, 2).performClick();
        assertNull(next(a));
        assertTrue(InterstitialAd.dismissShownForTest());
        idle();
        Intent i = next(a);
        assertEquals(RevisedStandardVerseActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(10, i.getIntExtra("chapter_id", 0));
        assertEquals(3, i.getIntExtra("position", 0));
        assertEquals(50, i.getIntExtra("total_chapters", 0));
    }

    @Test
    public void aHiddenRowOfAnUncolouredRecordIsNotReusedBlank() {
        // A themed context lets the adapter's rows inflate with the app's attributes.
        android.content.Context ctx = new android.view.ContextThemeWrapper(org.robolectric.RuntimeEnvironment.getApplication(), R.style.AppTheme);
        VerseRecord plain = new VerseRecord(), coloured = new VerseRecord();
        plain.footnote = coloured.footnote = "Genesis 1:3 sample verse text.";
        // Here bookName carries the highlight colour string, and the plain record has none.
        coloured.bookName = "#FFD700";
        ListView parent = new ListView(ctx);
        HighlightAdapter adapter = new HighlightAdapter(ctx, new java.util.ArrayList<>(java.util.Arrays.asList(plain, coloured)));
        // The row built for the uncoloured record at position 0 is passed back as convertView for
        // the coloured record at position 1. It must be shown again and refilled with the new
        // text.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.parent).getVisibility());
        assertEquals("Genesis 1:3 sample verse text.", ((TextView) row.findViewById(R.id.verseText)).getText().toString());
    }

    @Test
    public void highlightListOpensAVerseAndClearsTheHistory() {
        // With no highlighted verse, the screen finishes at once.
        assertTrue(start(RevisedStandardHighlightMainActivity.class, null).isFinishing());
        BibleDatabaseHelper db = new BibleDatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        ContentValues v = new ContentValues();
        v.put("bookmark", "Genesis 1:3 sample verse text.");
        v.put("highlight", "#FFD700");
        v.put("book_name", "Genesis");
        v.put("position_id", 3);
        v.put("chapter_number_id", "1");
        // Genesis 1:3, under chapter_id 10, is given a bookmark and a highlight, so exactly one
        // row appears.
        db.getWritableDatabase().update("texts", v, "chapter_id=10 AND chapter_num=1 AND position=3", null);

        RevisedStandardHighlightMainActivity a = start(RevisedStandardHighlightMainActivity.class, null);
        ListView list = a.findViewById(R.id.historyRecycle);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        // The chapz field shows chapter_number_id followed by a colon.
        assertEquals("1 : ", ((TextView) list.getChildAt(0).findViewById(R.id.chapz)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent i = next(a);
        // The chapter travels as VERSE_POSITIONS. The reader opened with this intent shows Genesis
        // chapter 1 and reports 50 chapters.
        assertEquals(10, i.getIntExtra("CHAPTER_IDS", 0));
        assertEquals("Genesis", i.getStringExtra("CHAPTER_NAMES"));
        assertEquals(1, i.getIntExtra("VERSE_POSITIONS", 0));
        RevisedStandardVerseActivity reader = start(RevisedStandardVerseActivity.class, i);
        assertEquals("Genesis Chapter 1", reader.getTitle().toString());
        assertEquals(50, reader.totalChapters);

        // Clear asks for confirmation. After the positive button, no bookmark text remains in
        // texts, the list is empty and the book list opens.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.clear));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(one("SELECT bookmark FROM texts WHERE bookmark IS NOT NULL"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(RevisedStandardBookActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void searchListsMatchesPerQueryAndOpensOne() throws Exception {
        RevisedStandardSearchActivity a = start(RevisedStandardSearchActivity.class, null);
        EditText box = a.findViewById(R.id.searchEditText);
        TextView total = a.findViewById(R.id.titleTotal);
        // The first query is replaced before the executor is drained.
        box.setText("Genesis 2:");
        box.setText("Psalms");
        drain(a.executor);
        // Only the last query's rows stay, even though the first search also finished.
        assertEquals("Total Results: 6", total.getText().toString());
        assertEquals(6, a.results.size());
        // A query with no match sets the total to 0 and shows a toast.
        box.setText("nothing like this");
        drain(a.executor);
        assertEquals("Total Results: 0", total.getText().toString());
        assertEquals("No results found", ShadowToast.getTextOfLatestToast());

        // The intent carries book id 500, the chapter in VERSE_POSITION, and the zero-based verse
        // in POSITION, so verse 16 becomes 15.
        box.setText("John 3:16");
        drain(a.executor);
        assertEquals(1, a.results.size());
        shadowOf((ListView) a.findViewById(R.id.searchResultsListView)).performItemClick(0);
        Intent i = next(a);
        assertEquals(500, i.getIntExtra("CHAPTER_ID", 0));
        assertEquals("John", i.getStringExtra("CHAPTER_NAME"));
        assertEquals(3, i.getIntExtra("VERSE_POSITION", 0));
        assertEquals(15, i.getIntExtra("POSITION", 0));
        // The reader opened from the search intent shows John chapter 3 and reports 21 chapters.
        RevisedStandardVerseActivity reader = start(RevisedStandardVerseActivity.class, i);
        assertEquals("John Chapter 3", reader.getTitle().toString());
        assertEquals(21, reader.totalChapters);
    }

    @Test
    public void bookmarksOpenTheirVerseAndAreDeletedTogether() {
        // A bookmark for John 3:16 goes straight into the bookmarks table. verse_position holds
        // the chapter and chapter_number holds the verse, so the intent's positions extra is 16 -
        // 1 = 15.
        ContentValues v = new ContentValues();
        v.put("book_name", "John");
        v.put("chapter_id", 500);
        v.put("verse_position", 3);
        v.put("verse_text", "John 3:16 sample verse text.");
        v.put("chapter_number", 16);
        v.put("time_stamp", "01-01-2026, 9:00 AM");
        v.put("total_chapters", 21);
        new BookmarksDbHelper(org.robolectric.RuntimeEnvironment.getApplication()).getWritableDatabase().insert("bookmarks", null, v);

        RevisedStandardBookmarksActivity a = start(RevisedStandardBookmarksActivity.class, null);
        RecyclerView list = a.findViewById(R.id.bookmarkRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("3 : ", ((TextView) row(list, 0).findViewById(R.id.chapz)).getText().toString());
        row(list, 0).performClick();
        Intent i = next(a);
        assertEquals(500, i.getIntExtra("chapter_ids", 0));
        assertEquals(3, i.getIntExtra("verse_positions", 0));
        assertEquals(15, i.getIntExtra("positions", 0));
        assertEquals("John Chapter 3", start(RevisedStandardVerseActivity.class, i).getTitle().toString());

        // Delete-all confirms first. The negative button only shows a toast, while the positive
        // one empties the table and returns to the book list.
        a.findViewById(R.id.deleteAllButton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Deletion cancelled", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.deleteAllButton).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, a.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM bookmarks", null).getCount());
        assertEquals(RevisedStandardBookActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void progressListsEveryBookAndOpensItsChart() throws Exception {
        // All four chapters of Ruth and one of the 50 in Genesis are marked, so Ruth shows 100%
        // and Genesis shows 1 of 50, which is 2%.
        Highlighter h = new Highlighter(org.robolectric.RuntimeEnvironment.getApplication());
        for (int c = 1; c <= 4; c++) h.markCompleted("Ruth", c);
        h.markCompleted("Genesis", 1);
        RevisedStandardProgressActivity a = start(RevisedStandardProgressActivity.class, null);
        // The percentages are worked out on the screen's executor, which is drained before the
        // list is read.
        drain(a.executor);
        ListView list = a.findViewById(R.id.chapter_list_view);
        assertEquals(73, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("2%", ((TextView) list.getChildAt(0).findViewById(R.id.percentCompleted)).getText().toString());
        assertEquals("100%", ((TextView) list.getChildAt(7).findViewById(R.id.percentCompleted)).getText().toString());
        // Row 7, Ruth, passes its name and percent to the chart screen. The chart shows the
        // percent as text and as the donut's completedPercentage.
        shadowOf(list).performItemClick(7);
        Intent i = next(a);
        assertEquals("Ruth", i.getStringExtra("chapterName"));
        assertEquals(100, i.getIntExtra("percentCompleted", 0));
        RevisedStandardChartActivity chart = start(RevisedStandardChartActivity.class, i);
        assertEquals("Completion: 100%", ((TextView) chart.findViewById(R.id.completionPercentTextView)).getText().toString());
        assertEquals(100f, chart.donutView.completedPercentage, 0f);
    }
}
