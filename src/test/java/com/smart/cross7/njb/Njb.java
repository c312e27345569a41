/*
 * Static helpers for the NJB screen tests, built on the shared Screens base whose start, drain,
 * row and idle they call. ruth opens the verse screen with the extras the chapter grid sends and
 * runs its executor so verses are present before a test reads them; verseDialog taps a row and
 * returns the newest dialog; one reads a single value straight from the Bible database to check
 * what a screen wrote.
 */
package com.smart.cross7.njb;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import app.bible.view.DatabaseHelper;
import com.smart.cross7.bible_njb.VerseActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small helpers shared by the NJB screen tests. */
final class Njb extends com.smart.cross7.Screens {
    /** The verse screen as the chapter grid opens it: Ruth (6637, four chapters). */
    static VerseActivity ruth(int chapter) throws Exception {
        // These four extras match the ones NjbBooksTest sees the chapter grid put on its intent.
        VerseActivity a = start(VerseActivity.class, new Intent().putExtra("chapter_id", 6637).putExtra("book_name", "Ruth")
                .putExtra("position", chapter).putExtra("total_chapters", 4));
        // Verses load on the executor, so it is drained before any row is looked up.
        drain(a.executor);
        return a;
    }

    /** Taps verse row i and returns the action dialog it opens. */
    static Dialog verseDialog(VerseActivity a, int i) {
        row(a.verseRecycler, i).performClick();
        // The dialog is shown from work the click posts, so the looper is idled before fetching
        // it.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String one(String sql) {
        // A new helper is opened on every call, and try-with-resources closes the cursor even when
        // the query fails.
        try (Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            // Gives null when the query matches no row, and otherwise the first column of the
            // first row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
