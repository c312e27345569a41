/*
 * Dispatches five small steps by action code: clearing all saved reminders and then refreshing the
 * reminder screen, refreshing a verse adapter, syncing a dropdown's popup state, showing the soft
 * keyboard for a view, or running a runnable held in an AtomicReference. Each branch casts target
 * to its own type and works on the calling thread. Only the reminder branch opens a database,
 * through a helper it creates on each run.
 */
package androidx.activity;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.bible.ui.RunnableAction;
import endicon.DropdownDelegate;
import app.reminder.ui.ReminderDbHelper;

import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.reminder.MainActivity35;

/**
 * Runs the step chosen by action. Any action other than 0, 1, 3 or 4 takes the reminder-clearing
 * branch, and target must match the cast in the chosen branch.
 */
public final class TargetStepTask implements Runnable {
    public final Object target;
    public final int action;

    public TargetStepTask(final int i, final Object o) {
        this.action = i;
        this.target = o;
    }

    @Override
    public final void run() {
        // Declared before the switch so that the finally block can test it; the other branches
        // never use it.
        SQLiteDatabase database = null;
        switch (action) {
            default: {
                final MainActivity35 mainActivity35 = (MainActivity35) this.target;
                // A new ReminderDbHelper is built on each run, with the activity as its Context.
                final SQLiteOpenHelper sqLiteOpenHelper = new ReminderDbHelper(mainActivity35);
                try {
                    database = sqLiteOpenHelper.getWritableDatabase();
                    // A null where clause deletes every row in tbl_reminder.
                    database.delete("tbl_reminder", null, null);
                }
                catch (SQLException ex) {
                    // A failed delete is ignored; the screen is refreshed either way
                }
                finally {
                    // Closed only if opening succeeded, because getWritableDatabase can throw and
                    // leave database null.
                    if (database != null && database.isOpen()) {
                        database.close();
                    }
                }
                // Posted only after the close in finally has run.
                mainActivity35.runOnUiThread(new RunnableAction(mainActivity35, 3));
                return;
            }
            case 4: {
                ((RevisedStandardVerseActivity) this.target).verseAdapter.refresh();
                return;
            }
            case 3: {
                final DropdownDelegate delegate = (DropdownDelegate) this.target;
                // Reads the live popup state from the text view rather than relying on the stored
                // flag.
                final boolean popupShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.onPopupStateChanged(popupShowing);
                // Stored after the callback, so during the call the field still holds the previous
                // state.
                delegate.popupShowing = popupShowing;
                return;
            }
            case 1: {
                final View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            }
            case 0: {
                // Unchecked cast: target must be an AtomicReference holding a Runnable or null.
                final java.util.concurrent.atomic.AtomicReference<Runnable> executor = (java.util.concurrent.atomic.AtomicReference<Runnable>) this.target;
                final Runnable runnable = executor.get();
                // The stored runnable runs at most once. It is cleared only after run() returns
                // normally.
                if (runnable != null) {
                    runnable.run();
                    executor.set(null);
                    return;
                }
                // An empty slot, for example on a second run after a normal one, does nothing.
                return;
            }
        }
    }
}
