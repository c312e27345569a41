/*
 * Runs one of four activity actions picked by mode, casting the held activity to the type that
 * mode expects. Modes 0 and 1 show a "Chapter already completed." toast in two different verse
 * screens. Mode 2 clears a pending value, and any other mode empties a reminder list.
 */
package app.bible.ui;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.cross7.bible.VerseActivity;
import com.smart.cross7.bible_rsv.RevisedStandardChapterActivity;
import com.smart.cross7.reminder.MainActivity35;

public final class RunnableAction implements Runnable {
    public final int mode;
    public final AppCompatActivity target;

    public RunnableAction(AppCompatActivity hostActivity, int mode) {
        this.mode = mode;
        this.target = hostActivity;
    }

    @Override
    public void run() {
        switch (this.mode){
            case 0:
                VerseActivity verseActivity = (VerseActivity) this.target;
                Toast.makeText(verseActivity, "Chapter already completed.", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                com.smart.cross7.bible_njb.VerseActivity njbVerseActivity = (com.smart.cross7.bible_njb.VerseActivity) this.target;
                Toast.makeText(njbVerseActivity, "Chapter already completed.", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                RevisedStandardChapterActivity activity = (RevisedStandardChapterActivity) this.target;
                // getAndSet clears the flag in one atomic step, so only the run that finds it set
                // nulls pendingValue; a later run does nothing.
                if (activity.isPending.getAndSet(false)) {
                    activity.pendingValue = null;
                    break;
                }
                break;
            default:
                MainActivity35 mainActivity = (MainActivity35) this.target;
                // After clearing the list, the adapter is told that all of its data changed so
                // every row is redrawn.
                mainActivity.reminders.clear();
                mainActivity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
