/*
 * Dispatches a view click to one of six behaviours chosen by the integer action fixed at
 * construction, casting the shared target object to the type that branch expects. Each branch
 * stands alone: it opens a highlight list, dismisses a bottom sheet, steps a chapter through an
 * executor, opens a topic, submits a quiz answer or launches a reflection screen. Each action code
 * must be paired with a target of the matching type, otherwise the cast throws ClassCastException
 * only when the click arrives.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.BibleHighlightListActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.bible.VerseActivity;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.quiz.FiftyMainActivity;
import com.smart.cross7.readings.DetailReadingActivity;
import com.smart.cross7.readings.ReflectionActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4, negatives included, falls to the
     * default branch.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((LandingBibleMainActivity) target).launchActivity(BibleHighlightListActivity.class);
                break;
            case 1: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                dialog.dismiss();
                dialog.setCancelable(true);
                break;
            }
            case 2: {
                VerseActivity activity = (VerseActivity) target;
                // Strips the "<bookName> Chapter " prefix from the activity title so only the
                // chapter number should remain; e.g. title "Genesis Chapter 12" with bookName
                // "Genesis" leaves "12".
                String chapterText = activity.getTitle().toString().replace(activity.bookName + " Chapter ", "").trim();
                // The parsed value is discarded; the parse only checks that the remaining text is
                // a number, and on failure it logs, shows a toast and returns before anything is
                // queued.
                try {
                    Integer.parseInt(chapterText);
                } catch (NumberFormatException e) {
                    Log.e("OldTestamentDisplay", "Failed to parse last number: " + chapterText, e);
                    Toast.makeText(activity, "Invalid chapter number.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The step is handed to the activity's executor rather than run inline in the
                // click handler.
                activity.executor.execute(new androidx.activity.ChapterStepTask(1, activity));
                break;
            }
            case 3: ((BaseActivity) target).startTopicActivity("fear"); break;
            case 4: {
                FiftyMainActivity activity = (FiftyMainActivity) target;
                activity.onAnswerSelected(activity.choice4);
                break;
            }
            // Every action from 5 upward, and any negative value, lands here, so target must then
            // be a DetailReadingActivity; its readingId travels to ReflectionActivity under the
            // EXTRA_READING_ID key.
            default: {
                DetailReadingActivity activity = (DetailReadingActivity) target;
                Intent intent = new Intent(activity, ReflectionActivity.class);
                intent.putExtra("EXTRA_READING_ID", activity.readingId);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
