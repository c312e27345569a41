/*
 * Routes a click either to a chapter selection from a book list row, or to reloading a
 * RevisedStandardVerseActivity at a chosen verse. The constructor used fixes the mode and the
 * runtime types of owner and extra.
 */
package app.bible.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

import app.bible.support.ChapterLoadRunnable;

/**
 * One listener serves two uses, chosen by mode. Mode 0 is a BookAdapter with a ChapterItem, and
 * mode 1 is a RevisedStandardVerseActivity with a BottomSheetDialog. extra holds whichever the mode
 * needs.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object extra;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // The default branch covers mode 0. Only a non-null item triggers the listener, with
            // the position the row had when it was bound.
            default:
                BookAdapter bookAdapter = (BookAdapter) this.owner;
                ChapterItem item = (ChapterItem) this.extra;
                int pos = this.position;
                if (item != null) {
                    bookAdapter.listener.onChapterSelected(pos);
                }
                return;
            case 1:
                RevisedStandardVerseActivity revisedStandardVerseActivity = (RevisedStandardVerseActivity) this.owner;
                int verseNumber = this.position;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.extra;
                // The verse number is stored before the load task is handed to the executor, so it
                // is already set whenever that task runs.
                revisedStandardVerseActivity.versePosition = verseNumber;
                revisedStandardVerseActivity.executor.execute(new ChapterLoadRunnable(revisedStandardVerseActivity, 0));
                revisedStandardVerseActivity.refreshVerses();
                bottomSheetDialog.dismiss();
                return;
        }
    }

    public ModeClickListener(BookAdapter bookAdapter, ChapterItem item, int pos) {
        this.mode = 0;
        this.owner = bookAdapter;
        this.extra = item;
        this.position = pos;
    }

    /**
     * The verse number is kept in the position field.
     */
    public ModeClickListener(RevisedStandardVerseActivity revisedStandardVerseActivity, int verseNumber, BottomSheetDialog bottomSheetDialog) {
        this.mode = 1;
        this.owner = revisedStandardVerseActivity;
        this.position = verseNumber;
        this.extra = bottomSheetDialog;
    }
}
