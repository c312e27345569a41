/*
 * Serves two different dialogs through one listener, choosing by the action code fixed at
 * construction. The target must match that code: a ConfirmDeleteDialog for 0, a ReflectionItem for
 * any other value; otherwise the cast in onClick throws ClassCastException.
 */
package app.bible.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.smart.cross7.bible.BookActivity;
import com.smart.cross7.bible.BookmarksActivityListener;
import com.smart.cross7.bible.ConfirmDeleteDialog;

import app.readings.ui.ReflectionItem;

/**
 * A DialogInterface.OnClickListener whose action depends on the given action code.
 *
 * Action 0 deletes all bookmarks and opens BookActivity; any other action
 * cancels the reflection update dialog.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public final Object target;

    public ConfirmDialogListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ConfirmDeleteDialog confirmdeldialog = (ConfirmDeleteDialog) target;

                // With no adapter the bookmarks table is left untouched, but BookActivity is still
                // started.
                if (confirmdeldialog.adapter != null) {
                    // The adapter is cast to BookmarksActivityListener to reach its activity's
                    // database helper; a null where clause makes delete remove every row of the
                    // bookmarks table.
                    SQLiteDatabase db = ((BookmarksActivityListener) confirmdeldialog.adapter).activity.dbHelper.getWritableDatabase();
                    db.delete("bookmarks", null, null);
                    db.close();
                }
                confirmdeldialog.startActivity(new Intent(confirmdeldialog.getContext(), BookActivity.class));
                break;

            default:
                ReflectionItem reflectionItem = (ReflectionItem) target;
                // Dismiss the update dialog without making changes.
                dialog.cancel();
                // Logs the id of the cancelled item under the ReflectionActivity tag.
                Log.d("ReflectionActivity", "Update dialog cancelled for ID: " + reflectionItem.id);
                break;
        }
    }
}
