/*
 * Confirm handler that deletes every row of the bookmarks table, using the database helper of the
 * activity behind the fragment's adapter, then opens BookActivity from the fragment.
 */
package app.bible.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.smart.cross7.bible_njb.BookActivity;
import com.smart.cross7.bible_njb.BookmarksActivityCallback;
import com.smart.cross7.bible_njb.DeleteBookmarksDialogFragment;

public final class DeleteBookmarksListener implements DialogInterface.OnClickListener {

    public final DeleteBookmarksDialogFragment fragment;

    public DeleteBookmarksListener(DeleteBookmarksDialogFragment deleteBookmarksDialogFragment) {
        this.fragment = deleteBookmarksDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeleteBookmarksDialogFragment deleteBookmarksDialogFragment = this.fragment;
        // With no adapter nothing is deleted, but BookActivity is still started.
        if (deleteBookmarksDialogFragment.adapter != null) {
            // The adapter is cast to BookmarksActivityCallback to reach its activity and that
            // activity's database helper.
            SQLiteDatabase writableDatabase = ((BookmarksActivityCallback) deleteBookmarksDialogFragment.adapter).activity.databaseHelper.getWritableDatabase();
            // A null where clause and null arguments delete every row in the table.
            writableDatabase.delete("bookmarks", null, null);
            writableDatabase.close();
        }
        deleteBookmarksDialogFragment.startActivity(new Intent(deleteBookmarksDialogFragment.getContext(), (Class<?>) BookActivity.class));
    }
}
