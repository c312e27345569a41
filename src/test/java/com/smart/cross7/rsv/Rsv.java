package com.smart.cross7.rsv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bible.support.BibleDatabaseHelper;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;


import org.robolectric.RuntimeEnvironment;

/** Small helpers shared by the RSV screen tests. */
final class Rsv extends com.smart.cross7.Screens {
    static RevisedStandardVerseActivity reader(int book, String name, int chapter) throws Exception {
        RevisedStandardVerseActivity a = start(RevisedStandardVerseActivity.class, new Intent()
                .putExtra("chapter_id", book).putExtra("book_name", name).putExtra("position", chapter).putExtra("total_chapters", 50));
        drain(a.executor);
        return a;
    }

    /** Scrolls the list to row i and lays it out on an 800-pixel-high screen; returns the row. */
    static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 800);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String one(String sql) {
        try (Cursor c = new BibleDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
