/*
 * Runs one of six click actions chosen by actionId on a target of matching type: opening daily
 * prayers from any Context, dismissing a bottom sheet, stepping a verse screen back one chapter,
 * submitting a quiz's first choice, showing a hint, or sending the user to the app's store page.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.bible.ui.TaskRunnable;
import app.quiz.QuizQuestion;
import app.readings.ui.ReadingListAdapter;
import app.text.LogMessageBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.daily.DayPrayersActivity;
import com.smart.cross7.quiz.BibleGamesActivity;
import com.smart.cross7.quiz.GameDetailsActivity;

public final class PrevHintRateClickListener implements View.OnClickListener {
   public final int actionId;
   public final Object target;

   public PrevHintRateClickListener(int actionId, Object target) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.actionId) {
      case 0:
         Context context = (Context)this.target;
         context.startActivity(new Intent(context, DayPrayersActivity.class));
         break;
      case 1:
         ((BottomSheetDialog)this.target).dismiss();
         break;
      case 2:
         VerseActivity verseActivity = (VerseActivity)this.target;
         // The chapter number is read back from the title by removing the "<bookName> Chapter "
         // prefix, e.g. "Genesis Chapter 3" gives 3; on chapter 1 the click does nothing.
         // Integer.parseInt throws NumberFormatException if what remains is not a plain integer.
         if (Integer.parseInt(verseActivity.getTitle().toString().replace(verseActivity.bookName + " Chapter ", "")) != 1) {
            if (verseActivity.versePosition > 0) {
               --verseActivity.versePosition;
               // The position is decremented before the background task and reload run, so both
               // see the previous chapter.
               verseActivity.executor.execute(new TaskRunnable(1, verseActivity));
               verseActivity.reloadVerses();
            } else {
               Toast.makeText(verseActivity, "You are at the first chapter of this book", Toast.LENGTH_SHORT).show();
            }
         }
         break;
      case 3:
         BibleGamesActivity gamesActivity = (BibleGamesActivity)this.target;
         // Answers are accepted only while awaitingAnswer is set, so clicks between questions are
         // ignored.
         if (gamesActivity.awaitingAnswer) {
            gamesActivity.checkAnswer(gamesActivity.choiceButton1.getText().toString(), gamesActivity.choiceButton1);
         }
         break;
      case 4:
         GameDetailsActivity gameActivity = (GameDetailsActivity)this.target;
         String msg;
         if (gameActivity.questionIndex < gameActivity.questions.size()) {
            QuizQuestion question = (QuizQuestion)gameActivity.questions.get(gameActivity.questionIndex);
            if (question != null) {
               gameActivity.hintView.setText(LogMessageBuilder.start("Hint: ").append(question.hint).toString());
               // break skips the toast below, which only reports the out-of-range or null-question
               // cases.
               break;
            }

            msg = "No hint available for this question.";
         } else {
            msg = "No more hints available. Please finish the questions.";
         }

         Toast.makeText(gameActivity, msg, Toast.LENGTH_SHORT).show();
         break;
      default:
         ReadingListAdapter adapter = (ReadingListAdapter)this.target;
         Throwable error;
         StringBuilder builder;
         String prefix;
         try {
            // A market: URI opens the store app's page for this package; resolveActivity returns
            // null when no installed app handles it, and then only an error is logged.
            Uri uri = Uri.parse("market://details?id=" + adapter.context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(adapter.context.getPackageManager()) != null) {
               adapter.context.startActivity(intent);
               return;
            }

            Log.e("Rate App", "Cannot open Play Store");
            return;
         } catch (SecurityException e) {
            error = e;
            builder = new StringBuilder();
            prefix = "SecurityException: ";
         } catch (IllegalStateException e) {
            error = e;
            builder = new StringBuilder();
            prefix = "IllegalStateException: ";
         } catch (Exception e) {
            error = e;
            builder = new StringBuilder();
            prefix = "An unexpected error occurred: ";
         }

         Log.e("Rate App", builder.append(prefix).append(error.getMessage()).toString());
      }
   }
}
