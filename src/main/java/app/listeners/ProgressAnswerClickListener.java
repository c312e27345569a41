/*
 * Performs one of seven click actions chosen by actionId, with target cast to that action's type:
 * rating the app, dismissing a bottom sheet, advancing a verse screen one chapter, confirming an
 * enabled reading status, completing a plan day, checking a typed quiz answer, or saving a
 * reflection. The plan-day branch does the most work: it stores progress and a completion flag in
 * the fragment's preferences, closes the fragment, then rebuilds the host activity's list so the
 * change shows.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.adapters.ReadingAdapterHolder;
import app.bible.support.ChapterLoadRunnable;
import app.quiz.QuizQuestion;
import app.readings.ui.ReadingDatabaseHelper;
import app.strings.StringJoiner;
import app.text.LogMessageBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.plan.BiblePlanListActivity;
import com.smart.cross7.quiz.GameDetailsActivity;
import com.smart.cross7.readings.ReflectionActivity;

import java.util.ArrayList;

public final class ProgressAnswerClickListener implements View.OnClickListener {
   public final int actionId;
   public final Object target;

   public ProgressAnswerClickListener(int actionId, Object target) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.actionId) {
      case 0:
         ((HomeActivity)this.target).rateApp();
         break;
      case 1:
         ((BottomSheetDialog)this.target).dismiss();
         break;
      case 2:
         RevisedStandardVerseActivity verseActivity = (RevisedStandardVerseActivity)this.target;
         // versePosition may grow only while below totalChapters; at the limit a warning string
         // resource is toasted instead. Incrementing first means the load task and refresh both
         // use the new chapter.
         if (verseActivity.versePosition < verseActivity.totalChapters) {
            ++verseActivity.versePosition;
            verseActivity.executor.execute(new ChapterLoadRunnable(verseActivity, 0));
            verseActivity.refreshVerses();
         } else {
            Toast.makeText(verseActivity, verseActivity.getResources().getString(R.string.last_chapter_warning), Toast.LENGTH_SHORT).show();
         }
         break;
      case 3:
         ReadingAdapterHolder.ReadingItemViewHolder holder = (ReadingAdapterHolder.ReadingItemViewHolder)this.target;
         if (holder.statusView.isEnabled()) {
            Toast.makeText(view.getContext(), "It is well with you", Toast.LENGTH_SHORT).show();
         }
         break;
      case 4:
         BiblePlanListActivity.PlanDetailFragment fragment = (BiblePlanListActivity.PlanDetailFragment)this.target;
         int day = fragment.dayNumber;
         // Each save step checks three preconditions in order, preferences present, topic not
         // blank and day above zero, and logs which one failed without writing.
         if (fragment.sharedPreferences == null) {
            Log.e("PlanDetailDialog", "sharedPreferences is null in saveProgress");
         } else if (fragment.topic != null && !fragment.topic.trim().isEmpty()) {
            if (day > 0) {
               SharedPreferences.Editor progressEditor = fragment.sharedPreferences.edit();
               // Keys combine topic and day, e.g. topic "faith" and day 3 give "progress_faith_3"
               // set to 100; the completion step below writes "completed_faith_3" as true.
               progressEditor.putInt(LogMessageBuilder.start("progress_").append(fragment.topic).append("_").append(day).toString(), 100);

               try {
                  // apply() commits in memory at once and writes to disk in the background; a
                  // thrown exception is logged so the progress bar and button still update.
                  progressEditor.apply();
               } catch (Exception e) {
                  Log.e("PlanDetailDialog", "Error applying SharedPreferences changes in saveProgress", e);
               }

               ProgressBar progressBar = fragment.progressBar;
               if (progressBar != null) {
                  progressBar.setProgress(100);
               } else {
                  Log.w("PlanDetailDialog", "progressBar is null in saveProgress");
               }

               fragment.updateCompleteButton();
            } else {
               Log.e("PlanDetailDialog", "Invalid day value in saveProgress: " + day);
            }
         } else {
            Log.e("PlanDetailDialog", "topic is null or empty in saveProgress");
         }

         day = fragment.dayNumber;
         if (fragment.sharedPreferences == null) {
            Log.e("PlanDetailDialog", "sharedPreferences is null in markDayCompleted");
         } else if (fragment.topic != null && !fragment.topic.trim().isEmpty()) {
            if (day > 0) {
               SharedPreferences.Editor completionEditor = fragment.sharedPreferences.edit();
               String key = LogMessageBuilder.start("completed_").append(fragment.topic).append("_").append(day).toString();

               try {
                  completionEditor.putBoolean(key, true);
               } catch (Exception e) {
                  Log.e("PlanDetailDialog", "Error putting boolean to shared preferences", e);
               }

               completionEditor.apply();
               // The in-memory completed flag is set before updateCompleteButton so the button
               // reflects it.
               fragment.completed = true;
               fragment.updateCompleteButton();
            } else {
               Log.e("PlanDetailDialog", "Invalid day value in markDayCompleted: " + day);
            }
         } else {
            Log.e("PlanDetailDialog", "topic is null or empty in markDayCompleted");
         }

         // The fragment is dismissed whether or not either save succeeded.
         fragment.dismiss();
         // The list is refreshed only when the host is a BiblePlanListActivity; a failed or null
         // lookup yields an empty list, so the adapter is never built on null.
         if (fragment.getActivity() instanceof BiblePlanListActivity) {
            BiblePlanListActivity planListActivity = (BiblePlanListActivity)fragment.getActivity();
            if (planListActivity.selectedTopic != null && !planListActivity.selectedTopic.trim().isEmpty()) {
               try {
                  planListActivity.planItems = planListActivity.getPlanItemsForTopic(planListActivity.selectedTopic);
               } catch (Exception e) {
                  Log.e("PlanDetailDialog", "Error getting plan items for topic", e);
                  planListActivity.planItems = new ArrayList<>();
               }

               if (planListActivity.planItems == null) {
                  planListActivity.planItems = new ArrayList<>();
               }

               // A new adapter is built and set rather than updating the old one, so the list
               // redraws with the reloaded items.
               BiblePlanListActivity.PlanAdapter adapter = planListActivity.new PlanAdapter(planListActivity, planListActivity.planItems);
               if (planListActivity.listView != null) {
                  planListActivity.listView.setAdapter(adapter);
               } else {
                  Log.e("PlanDetailDialog", "listView is null in refreshAdapter");
               }
            } else {
               Log.e("PlanDetailDialog", "selectedTopic is null or empty in refreshAdapter");
            }
         }
         break;
      case 5:
         GameDetailsActivity gameActivity = (GameDetailsActivity)this.target;
         String msg;
         if (gameActivity.questionIndex < gameActivity.questions.size()) {
            QuizQuestion question = (QuizQuestion)gameActivity.questions.get(gameActivity.questionIndex);
            // A null question ends the activity after the toast, since there is nothing to check
            // against.
            if (question == null) {
               Toast.makeText(gameActivity, "Error retrieving question. Please restart.", Toast.LENGTH_SHORT).show();
               gameActivity.finish();
               break;
            }

            // The answer is trimmed and compared ignoring case, e.g. " moses " matches "Moses".
            msg = gameActivity.answerInput.getText().toString().trim();
            if (msg.isEmpty()) {
               msg = "Please enter an answer.";
            } else if (msg.equalsIgnoreCase(question.answer)) {
               Toast.makeText(gameActivity, "Correct!", Toast.LENGTH_SHORT).show();
               // On a correct answer the index advances and the next question is shown; break
               // skips the shared toast, which carries the empty, wrong or all-done message.
               ++gameActivity.questionIndex;
               gameActivity.showCurrentQuestion();
               break;
            } else {
               msg = "Incorrect, please try again!";
            }
         } else {
            msg = "All questions answered. Finish the activity!";
         }

         Toast.makeText(gameActivity, msg, Toast.LENGTH_SHORT).show();
         break;
      default:
         ReflectionActivity reflectionActivity = (ReflectionActivity)this.target;
         Log.d("ReflectionActivity", "Save button clicked");
         String reflection = reflectionActivity.reflectionInput.getText().toString().trim();
         String gospel = reflectionActivity.gospelText.getText().toString().trim();
         if (reflection.isEmpty()) {
            Toast.makeText(reflectionActivity, "Reflection cannot be empty", Toast.LENGTH_SHORT).show();
            Log.w("ReflectionActivity", "Save clicked, but reflection text is empty.");
            break;
         }

         // The saved entry is the trimmed gospel text, a blank line, then the reflection; an empty
         // reflection stops earlier, but an empty gospel is allowed.
         String entry = StringJoiner.join(gospel, "\n\n", reflection);
         // random RGB color in #RRGGBB form
         String color = String.format("#%06X", (int)(Math.random() * 1.6777215E7D) & 16777215);

         try {
            ReadingDatabaseHelper.addReflection(reflectionActivity.readingId, entry, color);
            Log.d("ReflectionActivity", "Reflection added to database for reading ID: " + reflectionActivity.readingId);
            // The list is reloaded and the input cleared only after the insert returns, so a
            // failure keeps the typed text for another try.
            reflectionActivity.loadReflections();
            reflectionActivity.reflectionInput.setText("");
            Toast.makeText(reflectionActivity, "Reflection added", Toast.LENGTH_SHORT).show();
         } catch (Exception e) {
            Log.e("ReflectionActivity", "Error adding reflection to database", e);
            Toast.makeText(reflectionActivity, "Error adding reflection: " + e.getMessage(), Toast.LENGTH_SHORT).show();
         }
      }
   }
}
