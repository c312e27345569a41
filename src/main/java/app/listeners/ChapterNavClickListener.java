/*
 * Dispatches one click to one of six actions, chosen by the actionId fixed at construction, with
 * target cast to the type that action expects: share the app, close a bottom sheet, open the
 * progress screen, forward to a book or verse screen's handler, or advance a quiz question. A
 * mismatched actionId and target type fails with ClassCastException at click time.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.bible_njb.VerseActivity;
import com.smart.cross7.bible_njb.completed.ProgressActivity;
import com.smart.cross7.bible_rsv.RevisedStandardBookActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.quiz.GameDetailsActivity;

public final class ChapterNavClickListener implements View.OnClickListener {
   public final int actionId;
   public final Object target;

   public ChapterNavClickListener(int actionId, Object target) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Any id other than 0 to 4 falls to the default branch, so it must be paired with a
      // GameDetailsActivity target.
      switch(this.actionId) {
      case 0:
         ((HomeActivity)this.target).shareApp();
         break;
      case 1:
         BottomSheetDialog bottomSheet = (BottomSheetDialog)this.target;
         bottomSheet.dismiss();
         bottomSheet.setCancelable(true);
         break;
      case 2:
         VerseActivity verseActivity = (VerseActivity)this.target;
         verseActivity.startActivity(new Intent(verseActivity, ProgressActivity.class));
         break;
      case 3:
         RevisedStandardBookActivity bookActivity = (RevisedStandardBookActivity)this.target;
         bookActivity.handleButtonClick();
         break;
      case 4:
         RevisedStandardVerseActivity standardVerseActivity = (RevisedStandardVerseActivity)this.target;
         standardVerseActivity.showColorPicker();
         break;
      default:
         GameDetailsActivity gameActivity = (GameDetailsActivity)this.target;
         // The index is advanced first so showCurrentQuestion displays the next question.
         ++gameActivity.questionIndex;
         gameActivity.showCurrentQuestion();
      }

   }
}
