/*
 * Routes a view click to one of six actions selected by the constructor's action code, each
 * casting the shared target to the type it needs. The branches cover rating the app, showing a
 * bottom sheet of book details with its own button listeners, saving a note to SQLite and closing
 * the editor, starting a new quiz round, returning home from a result screen, and expanding or
 * collapsing a reflection row in a list. A mismatched action and target pair fails with
 * ClassCastException only when the click happens.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.bible.ui.BottomSheetDismissListener;
import app.bible.ui.ShareClickListener;
import app.text.LogMessageBuilder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardChapterActivity;
import com.smart.cross7.notes.note.EditNoteActivity;
import com.smart.cross7.quiz.BibleGamesActivity;
import com.smart.cross7.quiz.ResultFiftyMainActivity;
import com.smart.cross7.readings.ReflectionAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 pick fixed branches; any other value, including negatives, is handled as a
     * reflection row toggle.
     */
    public final int action;
    public final Object target;

    public MultiActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: app.qualeto.QualeTo.rateApp((LandingBibleMainActivity) target); break;
            case 1: {
                RevisedStandardChapterActivity activity = (RevisedStandardChapterActivity) target;
                // A new dialog and freshly inflated sheet are built on each click, so repeated
                // taps create new sheets rather than reusing one.
                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog_Round);
                View sheetView = activity.getLayoutInflater().inflate(R.layout.chapter_details_rsv, null);
                dialog.setContentView(sheetView);
                Button copyButton = (Button) sheetView.findViewById(R.id.btnCopy);
                Button shareButton = (Button) sheetView.findViewById(R.id.btnShare);
                View bookMarkButton = (Button) sheetView.findViewById(R.id.bookMarkNow);
                Button chaptersButton = (Button) sheetView.findViewById(R.id.btnChapters);
                TextView dialogTitle = (TextView) sheetView.findViewById(R.id.dialogTitle);
                // Title reads "The Book Of : " followed by the book name; setSelected(true) is
                // what a marquee-configured TextView needs before it scrolls a long title.
                dialogTitle.setText(LogMessageBuilder.append("The Book Of : ").append(activity.bookName).toString());
                dialogTitle.setSelected(true);
                // Each button's listener is built with this same dialog as its target together
                // with an action code.
                chaptersButton.setOnClickListener(new app.ui.endicon.ActionClickListener(3, dialog));
                // Chapter count is the size of the activity's chapter list; e.g. a list of 50
                // entries shows "Total Chapters:  50  ".
                chaptersButton.setText(String.format("Total Chapters:  %s  ", Integer.valueOf(activity.chapterList.size())));
                copyButton.setText(String.format("Total Verses:  %s  ", activity.totalVerses));
                copyButton.setOnClickListener(new SwitchClickListener(3, dialog));
                copyButton.setText(String.format("Total Verses:  %s  ", activity.totalVerses));
                shareButton.setOnClickListener(new ShareClickListener(2, dialog));
                shareButton.setText(String.format("short Name:  %s", activity.shortName));
                bookMarkButton.setOnClickListener(new BottomSheetDismissListener(dialog, 1));
                dialog.show();
                break;
            }
            case 2: {
                EditNoteActivity activity = (EditNoteActivity) target;
                String title = activity.titleEditText.getText().toString();
                String content = activity.contentEditText.getText().toString();
                int noteId = activity.noteId;
                // A noteId of -1 marks a note not yet stored, which is inserted as a new row with
                // today's date; an existing note is updated by id and keeps its stored date,
                // because the update values omit the date column.
                if (noteId == -1) {
                    SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // Date is stored as text with two-digit day and month and four-digit year,
                    // separated by slashes.
                    String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                    values.put("title", title);
                    values.put("content", content);
                    values.put("date", date);
                    db.insert("notes", null, values);
                    // The database handle is closed right after the write in both paths, so each
                    // save opens its own connection.
                    db.close();
                } else {
                    SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("title", title);
                    values.put("content", content);
                    db.update("notes", values, "id = ?", new String[]{String.valueOf(noteId)});
                    db.close();
                }
                // -1 equals Activity.RESULT_OK, telling the calling screen the note was saved
                // before the editor closes.
                activity.setResult(-1);
                activity.finish();
                break;
            }
            case 3: {
                BibleGamesActivity activity = (BibleGamesActivity) target;
                // While an answer is pending the click is ignored, so a round in progress is not
                // replaced.
                if (!activity.awaitingAnswer) {
                    activity.startNewGame();
                }
                break;
            }
            case 4: {
                ResultFiftyMainActivity activity = (ResultFiftyMainActivity) target;
                activity.startActivity(new Intent(activity, HomeActivity.class));
                break;
            }
            default: {
                ReflectionAdapter.ReflectionViewHolder holder = (ReflectionAdapter.ReflectionViewHolder) target;
                Log.d("ReflectionAdapter", "reflectionTextView clicked at position: " + holder.getAdapterPosition());
                // getAdapterPosition returns -1 (NO_POSITION) when the holder is not bound to a
                // valid position, for example during a layout change; the toggle is then skipped
                // and the expanded flag stays as it was.
                int position = holder.getAdapterPosition();
                if (position == -1) {
                    Log.w("ReflectionAdapter", "toggleTextExpansion called with NO_POSITION.");
                } else {
                    // The expanded flag is kept on the holder; Integer.MAX_VALUE lines shows the
                    // whole text, while 4 is the collapsed height.
                    holder.expanded = !holder.expanded;
                    TextView textView = holder.reflectionText;
                    if (holder.expanded) {
                        textView.setMaxLines(Integer.MAX_VALUE);
                        Log.d("ReflectionAdapter", "Text expanded at position: " + position);
                    } else {
                        textView.setMaxLines(4);
                        Log.d("ReflectionAdapter", "Text collapsed at position: " + position);
                    }
                }
                break;
            }
        }
    }
}
