/*
 * These helpers open the RSV verse reader on a given chapter and read single values from the Bible
 * database for the RSV tests.
 */
package com.smart.cross7.rsv;

import android.content.Intent;
import android.database.Cursor;

import app.bible.support.BibleDatabaseHelper;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

import org.robolectric.RuntimeEnvironment;

/** Small helpers shared by the RSV screen tests. */
final class Rsv extends com.smart.cross7.Screens {
    static RevisedStandardVerseActivity reader(int book, String name, int chapter) throws Exception {
        // total_chapters is fixed at 50 for every book. Draining the reader's executor makes sure
        // the chapter's verses are loaded before the test looks.
        RevisedStandardVerseActivity a = start(RevisedStandardVerseActivity.class, new Intent()
                .putExtra("chapter_id", book).putExtra("book_name", name).putExtra("position", chapter).putExtra("total_chapters", 50));
        drain(a.executor);
        return a;
    }

    static String one(String sql) {
        // Returns the first column of the first row as a string, or null when the query finds no
        // row. Each call opens a new helper.
        try (Cursor c = new BibleDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
