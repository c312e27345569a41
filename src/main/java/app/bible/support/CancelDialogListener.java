/*
 * Dismisses the dialog through cancel, so any cancel listener set on that dialog also runs.
 */
package app.bible.support;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
