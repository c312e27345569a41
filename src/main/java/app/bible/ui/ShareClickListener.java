/*
 * Sends a click, by action, to one of several screens. Case 0 moves a GNB verse screen to its next
 * chapter, case 3 opens the prayer topic, and case 4 submits the quiz's second choice. Any other
 * action is ignored.
 */
package app.bible.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.DelayedStepTask;

import com.smart.cross7.bible.VerseActivity;

/**
 * The app's shared lambda group: new ShareClickListener(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ShareClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                VerseActivity activity = (VerseActivity) target;
                // The last chapter is the limit: with totalChapters 5, chapter 4 moves to 5, while
                // chapter 5 shows the toast instead.
                if (activity.chapterNumber < activity.totalChapters) {
                    activity.chapterNumber++;
                    // The DelayedStepTask is queued before refreshVerses runs, and both start
                    // after chapterNumber has been incremented.
                    activity.executor.execute(new DelayedStepTask(2, activity));
                    activity.refreshVerses();
                } else {
                    Toast.makeText(activity, "You are at the last chapter of this book", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3:
                // Bible Plan: the prayer topic.
                ((com.smart.cross7.plan.BaseActivity) target).startTopicActivity("prayer");
                break;
            case 4: {
                // Bible Quiz: the second choice is the answer.
                com.smart.cross7.quiz.FiftyMainActivity activity = (com.smart.cross7.quiz.FiftyMainActivity) target;
                activity.onAnswerSelected(activity.choice2);
                break;
            }
            default:
                break;
        }
    }
}
