/*
 * Implements ConfirmDeleteDialogFragment.OnConfirmListener, which declares no methods, and holds
 * the RevisedStandardBookmarksActivity passed to its constructor.
 */
package com.smart.cross7.bible_rsv;

/**
 * Implements the ConfirmDeleteDialogFragment's OnConfirmListener for
 * RevisedStandardBookmarksActivity.
 */
public final class ConfirmDeleteListener implements ConfirmDeleteDialogFragment.OnConfirmListener {
    public final RevisedStandardBookmarksActivity activity;

    public ConfirmDeleteListener(RevisedStandardBookmarksActivity activity) {
        this.activity = activity;
    }
}
