package app.bible.view;

import android.content.DialogInterface;

import com.smart.cross7.bible_njb.HighligthMainActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = HighligthMainActivity.DEFAULT_VALUE;
        // Cancelling also fires the dialog's cancel listener, not just a dismissal.
        dialogInterface.cancel();
    }
}
