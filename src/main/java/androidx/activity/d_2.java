package androidx.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.appcompat.widget.s1;

import app.bible.ui.RunnableAction;
import tasks.IndexedTask;

import com.smart.cross7.bible_njb.ChapterActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.song.MusicPlayerActivity;

/**
 * Runs one action chosen by k. l must be the activity type that branch casts to, and any k other
 * than 0, 1 or 2 takes the MusicPlayerActivity branch.
 */
public final class d_2 implements Runnable {
    public final int k;
    public final Activity l;

    public d_2(final Activity activity, final int i) {
        this.k = i;
        this.l = activity;
    }

    @Override
    public final void run() {
        switch (k) {
            default: {
                final MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) this.l;
                int defaultValue = MusicPlayerActivity.DEFAULT_VALUE;
                musicPlayerActivity.stopPlayback();
                return;
            }
            case 0: {
                ((ComponentActivity) this.l).invalidateOptionsMenu();
                return;
            }
            case 1: {
                final ChapterActivity chapterActivity = (ChapterActivity) this.l;
                // getAndSet makes the clear happen once, even if this task is posted several
                // times.
                if (chapterActivity.adRequestInFlight.getAndSet(false)) {
                    chapterActivity.interstitialAd = null;
                }
                return;
            }
            case 2: {
                final VerseActivity verseActivity = (VerseActivity) this.l;
                int defaultFlag;
                defaultFlag = VerseActivity.DEFAULT_FLAG;
                verseActivity.getClass();
                try {
                    final Runnable runnable;
                    // Only a status of 0 writes isCompleted = 1. The row is matched on bookName,
                    // with versePosition as chapterNumber.
                    if (verseActivity.bookmarkManager.getCompletionStatus(verseActivity.bookName, verseActivity.versePosition) == 0) {
                        final SQLiteOpenHelper bookmarkManager = verseActivity.bookmarkManager;
                        final String bookName = verseActivity.bookName;
                        final int versePosition = verseActivity.versePosition;
                        final SQLiteDatabase writableDatabase = bookmarkManager.getWritableDatabase();
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put("isCompleted", 1);
                        writableDatabase.update("chapters", contentValues, "bookName = ? AND chapterNumber = ?", new String[] { bookName, String.valueOf(versePosition) });
                        writableDatabase.close();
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
                    Log.e("DatabaseError", "Error during database operation", (Throwable)ex);
                    verseActivity.runOnUiThread(new s1(4, verseActivity));
                    return;
                }
            }
        }
    }
}
