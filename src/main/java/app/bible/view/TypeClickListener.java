/*
 * Sends a click to one of four actions chosen by type, casting target to the class that action
 * needs. A target of any other class makes that cast throw ClassCastException. Each case returns
 * on its own, so none runs into the next.
 */
package app.bible.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.bible.ui.TaskRunnable;
import app.readings.ui.ReadingListAdapter;

import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.quiz.BibleGamesActivity;
import com.smart.cross7.readings.ReadingMainActivity;

/**
 * Type 0 dismisses the target dialog. Type 1 moves to the next chapter, type 2 answers with choice
 * 2, and any other type enlarges the reading font.
 */
public final class TypeClickListener implements View.OnClickListener {

    /**
     * Picks the case in onClick; 0, 1 and 2 are fixed, and every other value takes the default
     * branch.
     */
    public final int type;

    /**
     * Must be a BottomSheetDialog for type 0, a VerseActivity for 1, a BibleGamesActivity for 2
     * and a ReadingListAdapter for any other type.
     */
    public final Object target;

    public TypeClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (this.type) {
            case 0:
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;

                bottomSheetDialog.dismiss();
                return;

            case 1:
                VerseActivity verseActivity = (VerseActivity) this.target;

                // versePosition can reach totalChapters at most. With 50 chapters, a tap at 49
                // moves to 50, and a tap at 50 shows the toast.
                if (verseActivity.versePosition < verseActivity.totalChapters) {

                    // Move to the next chapter
                    verseActivity.versePosition++;

                    // Load verses on a background thread
                    verseActivity.executor.execute(new TaskRunnable(1, verseActivity));

                    // reloadVerses is called right after the task is queued, without waiting for
                    // the task to run.
                    verseActivity.reloadVerses();

                } else {
                    Toast.makeText(verseActivity, "You are at the last chapter of this book", Toast.LENGTH_SHORT).show();
                }
                return;

            case 2:
                BibleGamesActivity bibleGamesActivity = (BibleGamesActivity) this.target;

                // checkAnswer is called only while awaitingAnswer is true; at any other time the
                // tap does nothing.
                if (bibleGamesActivity.awaitingAnswer) {

                    // The button's current label is submitted as the answer, together with the
                    // button itself.
                    String answer = bibleGamesActivity.choiceButton2.getText().toString();
                    bibleGamesActivity.checkAnswer(answer, bibleGamesActivity.choiceButton2);
                }

                return;

            default:
                ReadingListAdapter readingListAdapter = (ReadingListAdapter) this.target;

                // Increase the reading font size
                Context context = readingListAdapter.context;
                // The adapter's context must be a ReadingMainActivity. The size change goes to
                // that activity's adapter, which need not be this target.
                ReadingMainActivity readingMainActivity = (ReadingMainActivity) context;
                ReadingListAdapter adapter = readingMainActivity.adapter;
                // If the activity has no adapter yet, the tap does nothing.
                if (adapter != null) {
                    Float fontSize = adapter.fontSize;
                    // An unset size starts from 16, so the first tap gives 18. Each later tap adds
                    // 2, with no upper limit.
                    float newSize = (fontSize == null ? 16.0f : fontSize) + 2.0f;
                    adapter.setFontSize(newSize);
                    // notifyDataSetChanged rebinds every row, so rows already on screen also show
                    // the new size.
                    adapter.notifyDataSetChanged();
                }
        }
    }
}
