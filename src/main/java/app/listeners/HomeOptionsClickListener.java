/*
 * Handles a click by one of six actions selected by actionId, each casting target to its own type:
 * building and showing the home options dialog, sharing from the landing screen, opening a
 * book-details bottom sheet, confirming an enabled status view with a toast, starting the holiness
 * topic, or opening a reminder date picker. The dialog and sheet branches wire their buttons to
 * the sibling listener classes, each given an action id and the object its action needs, so the
 * pairing of id and target there must match what those listeners cast to.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.ItemAdapterHolder;
import app.bible.view.TypeClickListener;
import app.reminder.ui.ReminderDateListener;
import app.text.LogMessageBuilder;
import app.ui.endicon.IndexedClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible_njb.ChapterActivity;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.reminder.ReminderActivity;

import java.util.Calendar;

public final class HomeOptionsClickListener implements View.OnClickListener {
   public final int actionId;
   public final Object target;

   public HomeOptionsClickListener(int actionId, Object target) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.actionId) {
      case 0:
         HomeActivity homeActivity = (HomeActivity)this.target;
         Dialog dialog = new Dialog(homeActivity, R.style.NewDialog);
         // The window background is fully transparent, so only the inflated layout is drawn.
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         dialog.setContentView(R.layout.call_out_ball);
         // dimAmount 0.8 has effect only with FLAG_DIM_BEHIND set, and the changed
         // attributes must be written back with setAttributes.
         dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
         attributes.dimAmount = 0.8F;
         dialog.getWindow().setAttributes(attributes);
         // Cancelable and canceled on outside touch, so back or a tap beyond the layout closes the
         // dialog.
         dialog.setCancelable(true);
         dialog.setCanceledOnTouchOutside(true);
         Button newTestamentButton = (Button)dialog.findViewById(R.id.newTestament);
         Button oldTestamentButton = (Button)dialog.findViewById(R.id.oldTestament);
         Button rateButton = (Button)dialog.findViewById(R.id.rateMyApp);
         Button shareButton = (Button)dialog.findViewById(R.id.shareMyApp);
         Button dailyPrayersButton = (Button)dialog.findViewById(R.id.dailyPrayers);
         // Each button gets a listener whose id selects the action in that class: 0 on
         // ChapterNavClickListener shares, 0 on ProgressAnswerClickListener rates, and 0 on
         // PrevHintRateClickListener opens the daily prayers screen.
         newTestamentButton.setOnClickListener(new IndexedClickListener(1, homeActivity));
         oldTestamentButton.setOnClickListener(new ui.click.ClickHandler(7, homeActivity));
         rateButton.setOnClickListener(new ProgressAnswerClickListener(0, homeActivity));
         shareButton.setOnClickListener(new ChapterNavClickListener(0, homeActivity));
         dailyPrayersButton.setOnClickListener(new PrevHintRateClickListener(0, homeActivity));
         // The show listener is attached before show() so its button animation runs as the dialog
         // first appears.
         dialog.setOnShowListener(new HomeDialogShowListener(homeActivity, newTestamentButton, oldTestamentButton, rateButton, shareButton, dailyPrayersButton));
         dialog.setCancelable(true);
         dialog.show();
         break;
      case 1:
         ((LandingBibleMainActivity)this.target).shareApp();
         break;
      case 2:
         ChapterActivity chapterActivity = (ChapterActivity)this.target;
         BottomSheetDialog bottomSheet = new BottomSheetDialog(chapterActivity, R.style.BottomSheetDialog_Round);
         View detailsView = chapterActivity.getLayoutInflater().inflate(R.layout.chapter_details_njb, null);
         bottomSheet.setContentView(detailsView);
         Button verseCountButton = (Button)detailsView.findViewById(R.id.btnCopy);
         Button shortNameButton = (Button)detailsView.findViewById(R.id.btnShare);
         Button bookmarkButton = (Button)detailsView.findViewById(R.id.bookMarkNow);
         Button chapterCountButton = (Button)detailsView.findViewById(R.id.btnChapters);
         TextView titleView = (TextView)detailsView.findViewById(R.id.dialogTitle);
         titleView.setText(LogMessageBuilder.start("The Book Of : ").append(chapterActivity.bookName).toString());
         titleView.setSelected(true);
         // The chapter-count, verse-count and short-name buttons each get a listener id whose
         // action dismisses this sheet: ProgressAnswer 1, ChapterNav 1 and PrevHintRate 1.
         chapterCountButton.setOnClickListener(new ProgressAnswerClickListener(1, bottomSheet));
         // %s formats the int as plain text, e.g. 12 chapters gives "Total Chapters:  12  ",
         // trailing spaces included.
         chapterCountButton.setText(String.format("Total Chapters:  %s  ", chapterActivity.chapters.size()));
         verseCountButton.setText(String.format("Total Verses:  %s  ", chapterActivity.totalVerses));
         verseCountButton.setOnClickListener(new ChapterNavClickListener(1, bottomSheet));
         verseCountButton.setText(String.format("Total Verses:  %s  ", chapterActivity.totalVerses));
         shortNameButton.setOnClickListener(new PrevHintRateClickListener(1, bottomSheet));
         shortNameButton.setText(String.format("short Name:  %s", chapterActivity.shortTitle));
         bookmarkButton.setOnClickListener(new TypeClickListener(0, bottomSheet));
         bottomSheet.show();
         break;
      case 3:
         ItemAdapterHolder.ItemViewHolder holder = (ItemAdapterHolder.ItemViewHolder)this.target;
         // The toast appears only when the holder's status view is enabled; a disabled one makes
         // the click silent.
         if (holder.statusView.isEnabled()) {
            Toast.makeText(view.getContext(), "It is well with you", Toast.LENGTH_SHORT).show();
         }
         break;
      case 4:
         ((BaseActivity)this.target).startTopicActivity("holiness");
         break;
      default:
         ReminderActivity reminderActivity = (ReminderActivity)this.target;
         // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
         // today; MONTH is zero-based, which is also what DatePickerDialog takes, so it passes
         // through unchanged, and the chosen date goes to a ReminderDateListener bound to the
         // activity.
         Calendar calendar = Calendar.getInstance();
         int year = calendar.get(1);
         int month = calendar.get(2);
         int day = calendar.get(5);
         (new DatePickerDialog(reminderActivity, R.style.DatePickerDialogTheme, new ReminderDateListener(reminderActivity), year, month, day)).show();
      }

   }
}
