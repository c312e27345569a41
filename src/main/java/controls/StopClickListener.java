/*
 * Click dispatcher whose only handled case is 5, which stops playback on a MusicPlayerActivity.
 */
package controls;

import android.view.View;

import com.smart.cross7.song.MusicPlayerActivity;

/**
 * The app's shared lambda group: new StopClickListener(action, target). action picks the case, and
 * target must match the type cast there.
 */
public final class StopClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public StopClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // target must be a MusicPlayerActivity here. Any other type throws ClassCastException
            // at click time, not at construction.
            case 5:
                ((MusicPlayerActivity) target).stopPlayback();
                break;
            // Any other action value does nothing.
            default:
                break;
        }
    }
}
