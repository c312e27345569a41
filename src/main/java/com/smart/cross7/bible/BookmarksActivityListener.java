/*
 * Holds a BookmarksActivity as a delete-confirmation listener, whose interface declares no
 * methods.
 */
package com.smart.cross7.bible;

public final class BookmarksActivityListener implements ConfirmDeleteDialog.DeleteConfirmListener{

    public final BookmarksActivity activity;

    public BookmarksActivityListener(BookmarksActivity activity) {
        this.activity = activity;
    }

}
