package com.smart.cross7.njb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bible.view.DatabaseHelper;
import com.smart.cross7.bible_njb.VerseActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Small helpers shared by the NJB screen tests. */
final class Njb extends com.smart.cross7.Screens {
    /** The verse screen as the chapter grid opens it: Ruth (6637, four chapters). */
    static VerseActivity ruth(int chapter) throws Exception {
        VerseActivity a = start(VerseActivity.class, new Intent().putExtra("chapter_id", 6637).putExtra("book_name", "Ruth")
                .putExtra("position", chapter).putExtra("total_chapters", 4));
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

    /** Taps verse row i and returns the action dialog it opens. */
    static Dialog verseDialog(VerseActivity a, int i) {
        row(a.verseRecycler, i).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String one(String sql) {
        try (Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
