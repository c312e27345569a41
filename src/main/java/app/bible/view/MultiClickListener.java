/*
 * A single click listener for six unrelated screens, where the type code picks both the action and
 * the class that target is cast to. Types 0 to 4 cover the verse screen, the RevisedStandard verse
 * screen, the quiz, the quiz result screen and the reading list. Any other type stops music
 * playback. Target must match its type, or the cast fails on click.
 */
package app.bible.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ActivityStepTask;

import app.readings.ui.ReadingListAdapter;

import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.bible_rsv.completed.RevisedStandardProgressActivity;
import com.smart.cross7.quiz.BibleGamesActivity;
import com.smart.cross7.quiz.FiftyMainActivity;
import com.smart.cross7.quiz.ResultFiftyMainActivity;
import com.smart.cross7.readings.ReadingMainActivity;
import com.smart.cross7.song.MusicPlayerActivity;

public final class MultiClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            case 0:
                VerseActivity verseActivity = (VerseActivity) this.target;

                String title = verseActivity.getTitle().toString();
                String chapterText = title.replace(verseActivity.bookName + " Chapter ", "");
                // ActivityStepTask, built with code 2, is handed to the activity's executor rather
                // than run inline, so when it runs depends on that executor.
                verseActivity.executor.execute(new ActivityStepTask(verseActivity, 2));
                return;

            case 1:
                RevisedStandardVerseActivity rsvChapterSelectionListener = (RevisedStandardVerseActivity) this.target;

                rsvChapterSelectionListener.startActivity(new Intent(rsvChapterSelectionListener, RevisedStandardProgressActivity.class));
                return;

            case 2:
                BibleGamesActivity bibleGamesActivity = (BibleGamesActivity) this.target;

                // A tap counts only while awaitingAnswer is true, and the answer checked is the
                // label shown on choiceButton4 at that moment.
                if (bibleGamesActivity.awaitingAnswer) {
                    String answer = bibleGamesActivity.choiceButton4.getText().toString();
                    bibleGamesActivity.checkAnswer(answer, bibleGamesActivity.choiceButton4);
                }

                return;

            case 3:
                // The result screen serves as the Context for opening FiftyMainActivity.
                Context context = (ResultFiftyMainActivity) this.target;
                context.startActivity(new Intent(context, FiftyMainActivity.class));
                return;

            case 4:
                ReadingListAdapter readingListAdapter = (ReadingListAdapter) this.target;

                // Toggle dark mode in ReadingMainActivity
                ((ReadingMainActivity) readingListAdapter.context).toggleDarkMode();
                return;

            default:
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) this.target;

                musicPlayerActivity.stopPlayback();
                return;
        }
    }

    public MultiClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
