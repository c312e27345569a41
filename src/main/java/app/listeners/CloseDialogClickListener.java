/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public CloseDialogClickListener() {
        // Default constructor
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
