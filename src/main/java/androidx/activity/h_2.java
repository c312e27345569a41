package androidx.activity;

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
 * Runs one action chosen by k. Any k other than 0, 1, 3 or 4 takes the reminder-clearing branch,
 * and l must match the cast in the chosen branch.
 */
public final class h_2 implements Runnable {
    public final Object l;
    public final int k;

    public h_2(final int i, final Object o) {
        this.k = i;
        this.l = o;
    }

    @Override
    public final void run() {
        final int k = this.k;
        SQLiteDatabase database = null;
        switch (k) {
            default: {
                final MainActivity35 mainActivity35 = (MainActivity35) this.l;
                int initialState;
                initialState = MainActivity35.INITIAL_STATE;
                mainActivity35.getClass();
                final SQLiteOpenHelper sqLiteOpenHelper = new ReminderDbHelper(mainActivity35);
                try {
                    database = sqLiteOpenHelper.getWritableDatabase();
                    // A null where clause deletes every row in tbl_reminder.
                    database.delete("tbl_reminder", (String)null, (String[])null);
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
                mainActivity35.runOnUiThread(new RunnableAction(mainActivity35, 3));
                return;
            }
            case 4: {
                ((RevisedStandardVerseActivity) this.l).verseAdapter.refresh();
                return;
            }
            case 3: {
                final DropdownDelegate delegate = (DropdownDelegate) this.l;
                final boolean popupShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.onPopupStateChanged(popupShowing);
                // Stored after the callback, so during the call the field still holds the previous
                // state.
                delegate.popupShowing = popupShowing;
                return;
            }
            case 1: {
                final View view = (View) this.l;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            case 0: {
                final java.util.concurrent.atomic.AtomicReference<Runnable> executor = (java.util.concurrent.atomic.AtomicReference<Runnable>) this.l;
                final Runnable runnable = executor.get();
                // The stored runnable runs at most once. It is cleared only after run() returns
                // normally.
                if (runnable != null) {
                    runnable.run();
                    executor.set(null);
                    return;
                }
                return;
            }
        }
    }
}
