/*
 * Covers the NJB book list, its navigation drawer and options menu, and the chapter grid reached
 * from it. Each test starts a screen through the shared helpers, performs a click, and reads the
 * intent the screen started with next, checking its target class and extras. The ad tests arm a
 * successful load before the grid starts, then dismiss the shown ad to release the navigation it
 * held back or to trigger a reload.
 */
package com.smart.cross7.njb;

import static com.smart.cross7.njb.Njb.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.PrivacyMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible_njb.BookActivity;
import com.smart.cross7.bible_njb.ChapterActivity;
import com.smart.cross7.bible_njb.SearchActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.notes.note.NoteMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The NJB book list with its drawer and menu, and the chapter grid. */
@RunWith(RobolectricTestRunner.class)
public class NjbBooksTest {
    /**
     * The extras the book list puts on its intent for Ruth; total_verse travels as a string.
     */
    private static Intent ruthExtras() {
        return new Intent().putExtra("book_id", 6637).putExtra("book_name", "Ruth").putExtra("short_title", "Rt").putExtra("total_verse", "85");
    }

    @Test
    public void bookListOpensTheTappedBooksChapters() {
        BookActivity books = start(BookActivity.class, null);
        RecyclerView list = books.findViewById(R.id.bookRecyclerView);
        // The list holds all 73 books, so the last row is at index 72.
        assertEquals(73, list.getAdapter().getItemCount());
        assertEquals("Genesis", text(row(list, 0), R.id.bookTextView));
        assertEquals("22 Chapters", text(row(list, 72), R.id.bookSubtitleTextView));
        // Row 7 is Ruth, so the intent carries book id 6637 and Ruth's titles.
        row(list, 7).performClick();
        Intent open = next(books);
        assertEquals(ChapterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6637, open.getIntExtra("book_id", -1));
        assertEquals("Ruth", open.getStringExtra("book_name"));
        assertEquals("Rt", open.getStringExtra("short_title"));
        assertEquals("85", open.getStringExtra("total_verse"));
    }

    @Test
    public void drawerAndMenuOpenTheirScreens() {
        BookActivity books = start(BookActivity.class, null);
        NavigationView nav = books.findViewById(R.id.nav_view);
        // Each next consumes one started intent, so every assertion sees only the item clicked
        // just before it.
        nav.getMenu().performIdentifierAction(R.id.nav_notes, 0);
        assertEquals(NoteMainActivity.class.getName(), next(books).getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.policy, 0);
        assertEquals(PrivacyMainActivity.class.getName(), next(books).getComponent().getClassName());
        // The New Testament entry reopens the same book list activity.
        nav.getMenu().performIdentifierAction(R.id.nav_new_testament, 0);
        assertEquals(BookActivity.class.getName(), next(books).getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_share_app, 0);
        Intent chooser = next(books);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is wrapped in a chooser and ends with the app's package id.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.smart.cross7"));
        nav.getMenu().performIdentifierAction(R.id.whatsApp, 0);
        // This entry targets a messaging app by package name rather than through a chooser.
        assertEquals("com.whatsapp", next(books).getPackage());
        nav.getMenu().performIdentifierAction(R.id.nav_rate_us, 0);
        assertTrue(next(books).getDataString().endsWith("details?id=com.smart.cross7"));
        // Search sits on the options menu, not the drawer, so it is clicked through the activity
        // shadow.
        org.robolectric.Shadows.shadowOf(books).clickMenuItem(R.id.searchBible);
        assertEquals(SearchActivity.class.getName(), next(books).getComponent().getClassName());
    }

    @Test
    public void chapterGridShowsDetailsAndOpensAChapterDirectlyWithoutAnAd() {
        ChapterActivity grid = start(ChapterActivity.class, ruthExtras());
        assertEquals("Book Of Ruth", grid.getTitle().toString());
        grid.findViewById(R.id.buttonBookDetails).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View details = sheet.getWindow().getDecorView();
        assertEquals("The Book Of : Ruth", text(details, R.id.dialogTitle));
        // The expected texts keep the exact spacing the sheet builds around each number.
        assertEquals("Total Chapters:  4  ", text(details, R.id.btnChapters));
        assertEquals("Total Verses:  85  ", text(details, R.id.btnCopy));
        assertEquals("short Name:  Rt", text(details, R.id.btnShare));
        // Tapping this button in the sheet dismisses it.
        details.findViewById(R.id.bookMarkNow).performClick();
        assertFalse(sheet.isShowing());

        RecyclerView cells = grid.findViewById(R.id.chapterRecyclerView);
        assertEquals(4, cells.getAdapter().getItemCount());
        // Cells are indexed from 0 but labelled from 1, so cell 1 reads "2".
        assertEquals("2", text(row(cells, 1), R.id.chapterTextViews));
        // No ad has been loaded, so the click opens the verse screen straight away.
        row(cells, 1).performClick();
        Intent open = next(grid);
        assertEquals(VerseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6637, open.getIntExtra("chapter_id", -1));
        assertEquals("Ruth", open.getStringExtra("book_name"));
        // The position extra carries the chapter number, 2, not the cell index, 1.
        assertEquals(2, open.getIntExtra("position", -1));
        assertEquals(4, open.getIntExtra("total_chapters", -1));
    }

    @Test
    public void aLoadedInterstitialShowsFirstAndTheChapterOpensWhenItCloses() {
        InterstitialAd.fillNextLoadForTest();
        ChapterActivity grid = start(ChapterActivity.class, ruthExtras());
        RecyclerView cells = grid.findViewById(R.id.chapterRecyclerView);
        row(cells, 3).performClick();
        // A loaded ad is shown in place of the navigation, so no intent has been started yet.
        assertNull(next(grid));
        // Closing the ad lets the held-back chapter open; cell 3 becomes position 4.
        assertTrue(InterstitialAd.dismissShownForTest());
        Intent open = next(grid);
        assertEquals(4, open.getIntExtra("position", -1));
        // The shown ad is dropped, and the load started after closing was not armed, so nothing
        // replaces it.
        assertNull(grid.interstitialAd);
    }

    @Test
    public void backShowsALoadedAdOnceAndThenLoadsAnother() {
        InterstitialAd.fillNextLoadForTest();
        ChapterActivity grid = start(ChapterActivity.class, ruthExtras());
        // The first back press shows the loaded ad instead of leaving.
        grid.onBackPressed();
        assertFalse(grid.isFinishing());
        // Armed before dismissing, so the load started when the ad closes succeeds.
        InterstitialAd.fillNextLoadForTest();
        assertTrue(InterstitialAd.dismissShownForTest());
        idle();
        assertNotNull(grid.interstitialAd);
        // Although an ad is loaded again, this second back press finishes the screen.
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void aMissingExtraClosesTheGrid() {
        // Only short_title and total_verse are left out, yet the grid closes with a toast about
        // the book name.
        ChapterActivity grid = start(ChapterActivity.class, new Intent().putExtra("book_id", 6637).putExtra("book_name", "Ruth"));
        assertTrue(grid.isFinishing());
        assertEquals("Invalid book name", ShadowToast.getTextOfLatestToast());
    }
}
