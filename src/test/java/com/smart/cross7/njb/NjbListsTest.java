/*
 * Checks the NJB lists built from reading activity: highlights, search, bookmarks and reading
 * progress. Most tests first create data through the verse screen's own dialogs, draining the
 * executor that writes it, then start the list screen, check its rows, tap one and start a verse
 * screen from the intent to confirm it opens the right chapter. Clearing actions go through
 * confirmation dialogs, and the results are checked in the database as well as on screen.
 */
package com.smart.cross7.njb;

import static com.smart.cross7.njb.Njb.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.bible.view.BibleBookInfo;
import app.bible.view.BookmarkDbHelper;
import app.bible.view.HighlightAdapter;

import com.smart.cross7.R;
import com.smart.cross7.bible.ChartActivity;
import com.smart.cross7.bible_njb.BookActivity;
import com.smart.cross7.bible_njb.BookmarksActivity;
import com.smart.cross7.bible_njb.HighligthMainActivity;
import com.smart.cross7.bible_njb.SearchActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.bible_njb.completed.ProgressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The NJB highlights, search, bookmarks and reading progress. */
@RunWith(RobolectricTestRunner.class)
public class NjbListsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Asserts that the intent targets the verse screen and returns it so the call can be chained.
     */
    private static Intent opened(Intent i) {
        assertEquals(VerseActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void highlightsListOpensTheVerseAndClearsTheHistory() throws Exception {
        VerseActivity reader = ruth(2);
        // Row 2 is verse 3; the first swatch in the colour grid is picked.
        verseDialog(reader, 2).findViewById(R.id.btnHighlight).performClick();
        ((GridLayout) ShadowDialog.getLatestDialog().findViewById(R.id.colorPickerGrid)).getChildAt(0).performClick();
        // The highlight is written on the background executor, so it is drained before the list
        // reads the database.
        drain(reader.backgroundExecutor);

        HighligthMainActivity h = start(HighligthMainActivity.class, null);
        ListView list = h.findViewById(R.id.historyRecycle);
        assertEquals(1, list.getAdapter().getCount());
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("Ruth", text(item, R.id.chapterName));
        assertEquals("3", text(item, R.id.verse));
        assertEquals("Sample verse 3 of Ruth 2, a line about bread.", text(item, R.id.verseText));
        shadowOf(list).performItemClick(0);
        Intent verse = opened(next(h));
        // The intent from the highlight list alone is enough for the verse screen to find Ruth's
        // four chapters.
        VerseActivity back = start(VerseActivity.class, verse);
        assertEquals("Ruth Chapter 2", back.getTitle().toString());
        assertEquals(4, back.totalChapters);

        // Clearing asks for confirmation in an AppCompat dialog, unlike the framework dialog the
        // bookmarks screen uses.
        shadowOf(h).clickMenuItem(R.id.clear);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A null bookmark column in the texts table shows the highlight itself was removed.
        assertNull(one("SELECT bookmark FROM texts WHERE chapter_id=6637 AND chapter_num=2 AND position=3"));
        assertEquals(0, list.getAdapter().getCount());
        // After clearing, the screen moves on to the book list.
        assertEquals(BookActivity.class.getName(), next(h).getComponent().getClassName());
    }

    @Test
    public void aHiddenRowOfAnUncolouredRecordIsNotReusedBlank() {
        BibleBookInfo plain = new BibleBookInfo(), coloured = new BibleBookInfo();
        plain.symbol = coloured.symbol = "Sample verse 3 of Ruth 2, a line about bread.";
        // The colour is stored in the reference field; the plain record leaves it unset.
        coloured.reference = "#FFD700";
        // The adapter inflates views that need the app theme, so a themed context is used.
        android.content.Context themed = new android.view.ContextThemeWrapper(ctx, R.style.AppTheme);
        ListView parent = new ListView(themed);
        HighlightAdapter adapter = new HighlightAdapter(themed, new java.util.ArrayList<>(java.util.Arrays.asList(plain, coloured)));
        // Passing the row built for position 0 as the convertView makes position 1 reuse it, as a
        // scrolling list would.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.parent).getVisibility());
        assertEquals("Sample verse 3 of Ruth 2, a line about bread.", text(row, R.id.verseText));
    }

    @Test
    public void noHighlightsClosesTheList() {
        assertTrue(start(HighligthMainActivity.class, null).isFinishing());
    }

    @Test
    public void searchMatchesPartsOfVersesInAnyCaseAndOpensAHit() throws Exception {
        SearchActivity s = start(SearchActivity.class, null);
        EditText input = s.findViewById(R.id.searchEditText);
        // An uppercase fragment of a word still matches, since the search ignores case and matches
        // partial words.
        input.setText("SHEPH");
        drain(s.executor);
        assertEquals("Total Results: 2", s.totalView.getText().toString());
        ListView list = s.findViewById(R.id.searchResultsListView);
        assertEquals("Psalms 23 : 3", text(list.getAdapter().getView(1, null, list), R.id.detailsTextView));
        shadowOf(list).performItemClick(1);
        Intent hit = opened(next(s));
        // Search uses uppercase extra keys, unlike the grid's; VERSE_POSITION holds the chapter
        // number 23, matching the title below.
        assertEquals(6652, hit.getIntExtra("CHAPTER_ID", -1));
        assertEquals("Psalms", hit.getStringExtra("CHAPTER_NAME"));
        assertEquals(23, hit.getIntExtra("VERSE_POSITION", -1));
        VerseActivity verse = start(VerseActivity.class, hit);
        assertEquals("Psalms Chapter 23", verse.getTitle().toString());
        // The verse screen works out Psalms' 150 chapters without them being passed.
        assertEquals(150, verse.totalChapters);

        input.setText("no such words");
        drain(s.executor);
        assertEquals("Total Results: 0", s.totalView.getText().toString());
        // An empty search both shows a zero total and raises a toast.
        assertEquals("No results found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksListOpensTheVerseAndDeletesAll() throws Exception {
        VerseActivity reader = ruth(4);
        verseDialog(reader, 1).findViewById(R.id.bookMarkNow).performClick();

        // The controller is kept so the lifecycle can be driven again after the deletion.
        ActivityController<BookmarksActivity> screen = Robolectric.buildActivity(BookmarksActivity.class).setup();
        BookmarksActivity b = screen.get();
        RecyclerView list = b.findViewById(R.id.bookmarkRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = row(list, 0);
        assertEquals("Ruth", text(item, R.id.chapterName));
        // The row shows the chapter number followed by a separator.
        assertEquals("4 : ", text(item, R.id.chapz));
        item.performClick();
        Intent verse = opened(next(b));
        // Bookmarks use yet another key pair: verse_positions holds chapter 4 and positions holds
        // row 1.
        assertEquals(4, verse.getIntExtra("verse_positions", -1));
        assertEquals(1, verse.getIntExtra("positions", -1));
        assertEquals("Ruth Chapter 4", start(VerseActivity.class, verse).getTitle().toString());

        shadowOf(b).clickMenuItem(R.id.deleteAllBookmarks);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button leaves the bookmarks in place and reports the cancellation.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Deletion cancelled", ShadowToast.getTextOfLatestToast());
        shadowOf(b).clickMenuItem(R.id.deleteAllBookmarks);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The row count is read from the bookmarks table through a separate helper, not from the
        // screen.
        assertEquals(0, DatabaseUtils.queryNumEntries(new BookmarkDbHelper(ctx).getReadableDatabase(), "bookmarks"));
        assertEquals(BookActivity.class.getName(), next(b).getComponent().getClassName());
        // Back on the list, it shows what the database holds.
        screen.pause().stop().restart().start().resume();
        // After the restart the adapter is rebuilt from the now empty table.
        assertEquals(0, ((RecyclerView) b.findViewById(R.id.bookmarkRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void progressShowsThePercentOfEachBookRead() throws Exception {
        // Chapters 1 and 2 of Ruth are marked read, two of its four.
        for (int chapter = 1; chapter <= 2; chapter++) {
            VerseActivity reader = ruth(chapter);
            reader.verseRecycler.scrollBy(0, 1);
            reader.markCompletedButton.performClick();
            drain(reader.executor);
        }
        ProgressActivity p = start(ProgressActivity.class, null);
        // Percentages are computed on the executor, so it is drained before the list is read.
        drain(p.executor);
        ListView list = p.findViewById(R.id.chapter_list_view);
        assertEquals(73, list.getAdapter().getCount());
        assertEquals(Pair.create("Genesis", 0), list.getAdapter().getItem(0));
        // Each item pairs a book name with a whole percent: 2 of 4 chapters gives 50 for Ruth,
        // none gives 0 for Genesis.
        assertEquals(Pair.create("Ruth", 50), list.getAdapter().getItem(7));
        assertEquals("50%", text(list.getAdapter().getView(7, null, list), R.id.percentCompleted));
        shadowOf(list).performItemClick(7);
        Intent chart = next(p);
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        // The chart receives the same percent the row shows.
        assertEquals(50, chart.getIntExtra("percentCompleted", -1));
    }
}
