/*
 * One click listener shared by several screens, where actionType selects the action and target
 * must be the object that action casts to. Two branches build bottom sheets. One summarises a
 * book's chapter and verse counts. The other lays out a grid of chapter buttons for the revised
 * standard reader, marking chapters saved as completed and wiring the rest to ModeClickListener.
 * The remaining branches rate the app, step back one chapter, dismiss a sheet, open the love
 * topic, or answer a quiz with its first choice.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.DelayedStepTask;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible.ChapterActivity;
import com.smart.cross7.bible.VerseActivity;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.quiz.FiftyMainActivity;

import app.bible.support.VerseCancelListener;
import app.bible.support.RotateIconOnDismissListener;
import app.bible.ui.BottomSheetDismissListener;
import app.qualeto.QualeTo;

import java.util.ArrayList;

public final class SwitchClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    /**
     * target is only cast inside onClick, so a mismatched pair shows up as a ClassCastException on
     * the first click.
     */
    public SwitchClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                HomeActivity activity = (HomeActivity) target;
                // Rating goes through the static QualeTo helper with the home activity.
                QualeTo.rateApp(activity);
                break;
            case 1:
                ChapterActivity chapterActivity = (ChapterActivity) target;

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(chapterActivity, R.style.BottomSheetDialog_Round);

                // The layout is inflated with a null parent, so layout parameters set on its root
                // are not applied.
                View detailsView = chapterActivity.getLayoutInflater().inflate(R.layout.chapter_details, null);
                bottomSheetDialog.setContentView(detailsView);

                Button btnCopy = detailsView.findViewById(R.id.btnCopy);
                Button btnShare = detailsView.findViewById(R.id.btnShare);
                Button btnBookMarkNow = detailsView.findViewById(R.id.bookMarkNow);
                Button btnChapter = detailsView.findViewById(R.id.btnChapters);
                final TextView textView = detailsView.findViewById(R.id.dialogTitle);
                textView.setText("The Book Of : " + chapterActivity.bookName);
                // Selecting the title lets it scroll when its layout uses marquee ellipsizing;
                // otherwise it has no visible effect.
                textView.setSelected(true);
                btnChapter.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 0));
                // For example, a book with 50 chapters shows "Total Chapters:  50  ".
                btnChapter.setText(String.format("Total Chapters:  %s  ", new Object[]{Integer.valueOf(chapterActivity.chapters.size())}));
                btnCopy.setText(String.format("Total Verses:  %s  ", new Object[]{chapterActivity.totalVerses}));
                btnCopy.setOnClickListener(new ActionClickListener(1, bottomSheetDialog));
                btnCopy.setText(String.format("Total Verses:  %s  ", new Object[]{chapterActivity.totalVerses}));
                btnShare.setOnClickListener(new ui.click.ClickHandler(4, bottomSheetDialog));
                btnShare.setText(String.format("short Name:  %s", new Object[]{chapterActivity.shortTitle}));
                // ScreenClickListener action 2 only dismisses the sheet, so this button closes it
                // without further work.
                btnBookMarkNow.setOnClickListener(new ScreenClickListener(2, bottomSheetDialog));
                // Show the Bottom Sheet
                bottomSheetDialog.show();

                break;
            case 2:
                VerseActivity verseActivity = (VerseActivity) target;
                // Get the current chapter number from the title
                int currentChapter = Integer.parseInt(verseActivity.getTitle().toString().replace(verseActivity.bookName + " Chapter ", ""));

                // Check if the current chapter is not the first chapter
                if (currentChapter != 1) {
                    // chapterNumber is a counter separate from the title and must be above zero to
                    // step back, so 2 becomes 1.
                    if (verseActivity.chapterNumber > 0) {
                        verseActivity.chapterNumber--;
                        // The step task goes to the activity's executor and refreshVerses runs
                        // right after, so the two may overlap depending on that executor.
                        verseActivity.executor.execute(new DelayedStepTask(2, verseActivity));
                        verseActivity.refreshVerses();
                    } else {
                        Toast.makeText(verseActivity, "You are at the first chapter of this book", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                BottomSheetDialog bottomSheetDialog2 = (BottomSheetDialog) target;
                // The sheet is dismissed first, then made cancelable again for its next showing.
                bottomSheetDialog2.dismiss();
                bottomSheetDialog2.setCancelable(true);
                break;

            case 4:
                RevisedStandardVerseActivity rsvActivity = (RevisedStandardVerseActivity) target;
                // loaded picks the target angle: false rotates the button to 180 degrees and true
                // rotates it back to 0. loaded flips right after, so clicks alternate.
                float initialRotation = rsvActivity.loaded ? 0f : 180f; // Initial rotation angle

                // Initialize the ObjectAnimator to rotate the chapterMenuButton
                ObjectAnimator animator = ObjectAnimator.ofFloat(rsvActivity.chaptersMenuButton, "rotation", initialRotation);
                animator.setDuration(300); // Set duration to 300ms for smooth animation
                animator.start();  // Start the animation

                // loaded is flipped before the sheet is built, so if a check below throws, the
                // button stays rotated and loaded stays flipped.
                rsvActivity.loaded = !rsvActivity.loaded; // Toggle the `loaded` state
                final String bookId = String.valueOf(rsvActivity.chapterId);
                final String bookName = rsvActivity.bookName;
                // Validate input parameters
                if (bookId.isEmpty()) {
                    throw new IllegalArgumentException("Book ID must not be null or empty.");
                }
                // These checks throw out of onClick, so a missing book name or view ends the click
                // with an exception instead of showing the sheet.
                if (bookName == null || bookName.isEmpty()) {
                    throw new IllegalArgumentException("Book name must not be null or empty.");
                }

                // Create the BottomSheetDialog
                BottomSheetDialog bottomSheetDialog1 = new BottomSheetDialog(rsvActivity, R.style.BottomSheetDialog_Rounds);

                // Inflate the bottom sheet layout
                View sheetView = LayoutInflater.from(rsvActivity).inflate(R.layout.bottom_sheet_chapter_options, null);
                bottomSheetDialog1.setContentView(sheetView);

                // Set up HorizontalScrollView
                HorizontalScrollView horizontalScrollView = sheetView.findViewById(R.id.chapterScroll);
                if (horizontalScrollView == null) {
                    throw new IllegalArgumentException("HorizontalScrollView not found in the layout.");
                }
                // Adds bounce-style overscroll from the overscroll library to the horizontal and
                // vertical scrolling areas.
                me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(horizontalScrollView);

                // Set up ScrollView
                ScrollView scrollView = sheetView.findViewById(R.id.homez);
                if (scrollView == null) {
                    throw new IllegalArgumentException("ScrollView not found in the layout");
                }
                new me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator(new me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter(scrollView));

// Ensure that bottomSheetDialog and its window are valid before setting background
                if (bottomSheetDialog1.getWindow() == null) {
                    throw new IllegalStateException("BottomSheetDialog window is null.");
                }
                // Clears the window background behind the sheet layout.
                bottomSheetDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Set up GridLayout
                GridLayout gridLayout = sheetView.findViewById(R.id.chapterGridLayout);
                if (gridLayout == null) {
                    throw new IllegalArgumentException("GridLayout not found in the layout.");
                }
                // With five columns, a book of 23 chapters gives four full rows and a fifth row of
                // 3.
                gridLayout.setColumnCount(5);

                // Get completed chapters from SharedPreferences
                SharedPreferences prefs = rsvActivity.getSharedPreferences("BiblePrefs", Context.MODE_PRIVATE);
                // Completed chapters are stored per book id under "completed_chapters_" plus the
                // id, as a comma-separated list such as "3,7". A missing key gives an empty string
                // and so an empty list.
                String completedChapters = prefs.getString("completed_chapters_" + bookId, "");
                ArrayList<Integer> completedList = new ArrayList<>();

                if (!completedChapters.isEmpty()) {
                    for (String chapter : completedChapters.split(",")) {
                        // Each piece must be an integer. An empty piece, as in "3,,7", throws
                        // NumberFormatException and the sheet is not shown.
                        completedList.add(Integer.parseInt(chapter));
                    }
                }

                // Generate chapter buttons
                for (int i4 = 1; i4 <= rsvActivity.totalChapters; i4++) {
                    Button chapterButton = new Button(rsvActivity);
                    chapterButton.setText(String.valueOf(i4));
                    chapterButton.setTextSize(18);
                    chapterButton.setTextColor(androidx.core.content.ContextCompat.getColor(rsvActivity, R.color.germ));
                    int fontRes = com.smart.cross7.R.font.sansemibold;
                    // The font is looked up for every button, and the default typeface is used
                    // when it comes back null.
                    Typeface gillSans = androidx.core.content.res.ResourcesCompat.getFont(rsvActivity, fontRes);

                    if (gillSans != null) {
                        chapterButton.setTypeface(gillSans);
                    } else {
                        chapterButton.setTypeface(Typeface.DEFAULT);
                    }
                    chapterButton.setBackground(rsvActivity.getResources().getDrawable(R.drawable.rounded_botton_drawable));
                    // Padding and margins are raw pixel values, not dp.
                    chapterButton.setPadding(20, 10, 20, 10);

                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                    layoutParams.setMargins(10, 10, 10, 10);
                    chapterButton.setLayoutParams(layoutParams);

                    // Completed chapters get green text and a checkmark but no click listener, so
                    // only unread chapters respond. For example, with "3,7" saved, tapping buttons
                    // 3 and 7 does nothing.
                    if (completedList.contains(i4)) {
                        chapterButton.setTextColor(Color.parseColor("#25D366")); // Green text for completed chapters
                        chapterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checkmark, 0);
                        chapterButton.setCompoundDrawablePadding(8);
                    } else {
                        // ModeClickListener receives the chapter number and this dialog.
                        chapterButton.setOnClickListener(new app.bible.ui.ModeClickListener(rsvActivity, i4, bottomSheetDialog1));
                    }

                    // Add button to the GridLayout
                    gridLayout.addView(chapterButton);
                }

                // Configure the BottomSheetDialog
                bottomSheetDialog1.setCanceledOnTouchOutside(true);
                // A cancel, from back or an outside touch, also dismisses, so both listeners run;
                // a plain dismiss runs only the dismiss listener.
                bottomSheetDialog1.setOnDismissListener(new RotateIconOnDismissListener(rsvActivity));
                bottomSheetDialog1.setOnCancelListener(new VerseCancelListener(rsvActivity));

                // Show the dialog
                bottomSheetDialog1.show();

                break;
            case 5:
                BaseActivity baseActivity = (BaseActivity) target;
                baseActivity.startTopicActivity("love");
                break;
            default:
                FiftyMainActivity fiftyMainActivity = (FiftyMainActivity) target;
                // Any actionType other than 0 to 5 ends here and answers with the first choice.
                fiftyMainActivity.onAnswerSelected(fiftyMainActivity.choice1);
                break;
        }
    }
}
