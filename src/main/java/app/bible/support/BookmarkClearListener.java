/*
 * Handles the confirming button of a dialog by setting every non-null bookmark in the texts table
 * to NULL through the activity's database helper. It then empties the activity's in-memory
 * bookmark list, refreshes its adapter, shows a toast, dismisses the dialog and opens the book
 * activity. A SQLite failure is only logged, so the list is still emptied and the success toast
 * still appears even when the database was not updated.
 */
package app.bible.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.smart.cross7.bible_rsv.RevisedStandardBookActivity;
import com.smart.cross7.bible_rsv.RevisedStandardHighlightMainActivity;

public final class BookmarkClearListener implements DialogInterface.OnClickListener {

    public final RevisedStandardHighlightMainActivity activity;

    public BookmarkClearListener(RevisedStandardHighlightMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RevisedStandardHighlightMainActivity revisedStandardHighlightMainActivity = this.activity;
        SQLiteOpenHelper helper = revisedStandardHighlightMainActivity.dbHelper;
        try {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            // The WHERE clause limits the update to rows that currently hold a bookmark; rows that
            // are already NULL are not touched.
            writableDatabase.execSQL("UPDATE texts SET bookmark = NULL WHERE bookmark IS NOT NULL");
            writableDatabase.close();
        } catch (SQLiteException e) {
            Log.e("DatabaseHelperClass", "SQL Exception during clearAllNotNullBookmarks: " + e.getMessage(), e);
        }
        // This runs outside the try block, so the on-screen list empties whether or not the SQL
        // succeeded.
        revisedStandardHighlightMainActivity.bookmarks.clear();
        revisedStandardHighlightMainActivity.adapter.notifyDataSetChanged();
        Toast.makeText(revisedStandardHighlightMainActivity, "You Have Successfully Cleared History", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        revisedStandardHighlightMainActivity.startActivity(new Intent(revisedStandardHighlightMainActivity, RevisedStandardBookActivity.class));
    }
}
