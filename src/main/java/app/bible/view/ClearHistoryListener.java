/*
 * Confirm handler for clearing highlights. It sets the bookmark column to NULL on every texts row
 * that has a value, empties the activity's in-memory bookmark list, refreshes its adapter, then
 * dismisses the dialog and opens BookActivity.
 */
package app.bible.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.smart.cross7.bible_njb.BookActivity;
import com.smart.cross7.bible_njb.HighligthMainActivity;

import app.text.LogMessageBuilder;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {

    public final HighligthMainActivity activity;

    public ClearHistoryListener(HighligthMainActivity highligthMainActivity) {
        this.activity = highligthMainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        final HighligthMainActivity highligthMainActivity = this.activity;
        SQLiteOpenHelper helper = highligthMainActivity.databaseHelper;
        try {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            // Only the bookmark column is reset; the texts rows themselves stay in the table.
            writableDatabase.execSQL("UPDATE texts SET bookmark = NULL WHERE bookmark IS NOT NULL");
            writableDatabase.close();
        } catch (SQLiteException e) {
            // A database failure is only logged; the list clearing, toast and navigation below
            // still run.
            Log.e("DatabaseHelperClass", LogMessageBuilder.start("SQL Exception during clearAllNotNullBookmarks: ").append(e.getMessage()).toString(), e);
        }
        // The shared list is cleared before notifyDataSetChanged so the adapter redraws without
        // the removed entries.
        highligthMainActivity.bookmarks.clear();
        highligthMainActivity.historyAdapter.notifyDataSetChanged();
        Toast.makeText(highligthMainActivity, "You Have Successfully Cleared History", Toast.LENGTH_SHORT).show();
        dialogInterface.dismiss();
        highligthMainActivity.startActivity(new Intent(highligthMainActivity, (Class<?>) BookActivity.class));
    }
}
