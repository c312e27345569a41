/*
 * Deferred toast task whose kind chooses both the activity type and the payload type. Kind 0
 * treats target as the search activity and payload as an Exception: it shows the message briefly
 * and hides the loading indicator. Any other kind treats target as the music player and payload as
 * a String, shown for a long toast.
 */
package app.bible.support;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.smart.cross7.bible_rsv.RevisedStandardSearchActivity;
import com.smart.cross7.song.MusicPlayerActivity;

import java.io.Serializable;

public final class ToastRunnable implements Runnable {

    public final int kind;
    public final Activity target;
    public final Serializable payload;

    public ToastRunnable(Activity target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                // When the target or payload does not match the kind, these casts throw
                // ClassCastException at run time.
                RevisedStandardSearchActivity a = (RevisedStandardSearchActivity) target;
                Exception e = (Exception) payload;

                Toast.makeText(a, "Error occurred: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                a.loadingIndicator.setVisibility(View.GONE);
            }
            default -> {
                MusicPlayerActivity a = (MusicPlayerActivity) target;
                String s = (String) payload;

                Toast.makeText(a, s, Toast.LENGTH_LONG).show();
            }
        }
    }
}
