/*
 * Runs one of four follow-up steps on an activity, picked by the action code given at
 * construction: stopping music playback, refreshing the options menu, dropping a pending
 * interstitial ad on the chapter screen, or marking a chapter completed in the bookmark database.
 * The constructor only stores the two values, and all work happens in run, on whichever thread
 * runs the task. The database branch hands the outcome to the UI thread through runOnUiThread. It
 * posts one of three different tasks, for the row written, the chapter already done, and failure.
 */
package androidx.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.appcompat.widget.ListStepTask;

import app.bible.ui.RunnableAction;
import tasks.IndexedTask;

import com.smart.cross7.bible_njb.ChapterActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.song.MusicPlayerActivity;

/**
 * Runs the step chosen by action. target must be the activity type that branch casts to, and any
 * action other than 0, 1 or 2 takes the MusicPlayerActivity branch.
 */
public final class ActivityStepTask implements Runnable {
    public final int action;
    public final Activity target;

    /**
     * The argument order is activity first, then the action code, which is the reverse of
     * ScreenStepTask and TargetStepTask.
     */
    public ActivityStepTask(final Activity activity, final int i) {
        this.action = i;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                // The cast throws ClassCastException at run time if target is any other activity
                // type.
                final MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) this.target;
                musicPlayerActivity.stopPlayback();
                return;
            }
            case 0: {
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            }
            case 1: {
                final ChapterActivity chapterActivity = (ChapterActivity) this.target;
                // getAndSet makes the clear happen once, even if this task is posted several
                // times.
                if (chapterActivity.adRequestInFlight.getAndSet(false)) {
                    chapterActivity.interstitialAd = null;
                }
                return;
            }
            case 2: {
                final VerseActivity verseActivity = (VerseActivity) this.target;
                try {
                    final Runnable runnable;
                    // Only a status of 0 writes isCompleted = 1. The row is matched on bookName,
                    // with versePosition as chapterNumber.
                    if (verseActivity.bookmarkManager.getCompletionStatus(verseActivity.bookName, verseActivity.versePosition) == 0) {
                        final SQLiteOpenHelper bookmarkManager = verseActivity.bookmarkManager;
                        final String bookName = verseActivity.bookName;
                        final int versePosition = verseActivity.versePosition;
                        // Opens a writable database from the same helper that answered the status
                        // query, and closes it right after the single update.
                        final SQLiteDatabase writableDatabase = bookmarkManager.getWritableDatabase();
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("isCompleted", 1);
                        // The chapter number is bound as text through String.valueOf, for example
                        // versePosition 5 becomes "5", because whereArgs takes only strings.
                        writableDatabase.update("chapters", contentValues, "bookName = ? AND chapterNumber = ?", new String[] { bookName, String.valueOf(versePosition) });
                        writableDatabase.close();
                        // The task is chosen here but posted below, so the UI step runs only after
                        // the database has been closed.
                        runnable = new IndexedTask(3, verseActivity);
                    }
                    else {
                        runnable = new RunnableAction(verseActivity, 1);
                    }
                    // The UI follow-up always goes through runOnUiThread, whichever branch ran.
                    verseActivity.runOnUiThread(runnable);
                    return;
                }
                catch (Exception ex) {
                    // Any failure, including one in the status lookup, is logged and a different
                    // task is posted instead.
                    Log.e("DatabaseError", "Error during database operation", ex);
                    verseActivity.runOnUiThread(new ListStepTask(4, verseActivity));
                    return;
                }
            }
        }
    }
}
