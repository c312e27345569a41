/*
 * Runs on a worker thread and opens the activity's dataLoader database. For every book from
 * GoodNewsDatabaseHelper it counts that book's chapter rows and completed ones. The percentages
 * are then handed to the UI thread, where a new adapter and a click listener over the same list
 * are installed on chapterListView.
 */
package bibledata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.bible.ui.GoodNewsDatabaseHelper;
import app.bible.ui.BookProgress;
import app.bible.ui.BookProgressAdapter;
import app.bible.ui.BookProgressClickListener;
import app.bible.ui.ChapterItem;

import com.smart.cross7.bible.GoodNewsProgress;

import java.util.ArrayList;

/**
 * Off the UI thread: each book's share of completed chapters in bible_gnb.db, in the book order of
 * good_news.db; then shows the list on the UI thread.
 */
public final class ProgressLoadTask implements Runnable {
    public final GoodNewsProgress activity;

    public ProgressLoadTask(GoodNewsProgress activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<BookProgress> list = new ArrayList<>();
        SQLiteDatabase db = activity.dataLoader.getReadableDatabase();
        for (ChapterItem book : new GoodNewsDatabaseHelper(activity).getChapters()) {
            // The bookName filter must hold exactly the title that good_news.db gives, or the
            // counts come from no rows.
            Cursor cursor = db.rawQuery("SELECT COUNT(*), SUM(isCompleted) FROM chapters WHERE bookName = ?", new String[]{book.title});
            cursor.moveToFirst();
            // The percent is an integer and is truncated: 3 of 12 chapters done gives 3*100/12 =
            // 25, and 1 of 3 gives 33.
            list.add(new BookProgress(book.title, cursor.getInt(1) * 100 / cursor.getInt(0)));
            cursor.close();
        }
        // Views may only be touched on the UI thread, so the adapter and listener are set there.
        activity.runOnUiThread(() -> {
            activity.listAdapter = new BookProgressAdapter(activity, list);
            activity.chapterListView.setAdapter(activity.listAdapter);
            activity.chapterListView.setOnItemClickListener(new BookProgressClickListener(activity, list));
        });
    }
}
