/*
 * Keeps a BookmarksActivity reference as an implementation of the delete dialog's confirm
 * interface.
 */
package com.smart.cross7.bible_njb;

public final class BookmarksActivityCallback implements DeleteBookmarksDialogFragment.DeleteConfirmListener{
    public final BookmarksActivity activity;

    public BookmarksActivityCallback(BookmarksActivity activity) {
        this.activity = activity;
    }

}
