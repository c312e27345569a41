package song.player;

import android.content.DialogInterface;

/** Dialog button that only closes the dialog. */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * The body is empty on purpose; dismissal comes from the dialog itself.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
