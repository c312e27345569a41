package app.bible.ui;

import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.readings.ReadingMainActivity;
import com.smart.cross7.song.MusicPlayerActivity;

import progress.ProgressRunnable;

/**
 * A Runnable that performs one of several tasks on a target object.
 *
 * The integer "kind" selects the task and the type the target is cast to.
 */
public final class TaskRunnable implements Runnable {

    // Selects which task run() performs.
    public final int kind;

    // The object the task acts on; its type depends on 'kind'.
    public final Object target;

    // Constructor to create a new instance of TaskRunnable.
    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Each kind needs a matching target type. A mismatch throws ClassCastException when the
        // task runs.
        switch (kind) {
            case 0:
                ((InterstitialCallback) target).activity.showInterstitialAd();
                break;

            case 2:
                ((RevisedStandardVerseActivity) target).verseAdapter.notifyDataSetChanged();
                break;

            case 3:
                ReadingMainActivity readingActivity = ((ReadingMainActivity.ReadingMainHost) target).activity;
                readingActivity.loadInterstitialAd();
                break;

            case 1:
                VerseActivity verseActivity = (VerseActivity) target;
                // Parses the chapter number from the title; throws if the title has another form.
                String currentTitle = verseActivity.getTitle().toString();
                // For example, "Genesis Chapter 3" with bookName "Genesis" leaves "3".
                String chapterText = currentTitle.replace(verseActivity.bookName + " Chapter ", "");
                // The parsed value is discarded. A title of any other form throws
                // NumberFormatException before the progress is read.
                Integer.parseInt(chapterText);
                int verseProgress = verseActivity.bookmarkManager.getProgress(verseActivity.bookName, verseActivity.versePosition);
                // Progress is applied on the UI thread, because run() may execute elsewhere.
                verseActivity.runOnUiThread(new ProgressRunnable(verseProgress, 1, verseActivity));
                break;

            // Every kind not listed above assumes a MusicPlayerActivity target.
            default:
                MusicPlayerActivity musicplayerActivity = (MusicPlayerActivity) target;
                musicplayerActivity.showMessage("An unexpected error occurred.");
                break;
        }
    }
}
