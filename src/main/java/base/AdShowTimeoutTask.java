/*
 * Closes the waiting screen when run with action 1, unless the shared one-element flag is already
 * set; any other action does nothing.
 */
package base;

import android.app.Activity;

/** Delayed step of a screen that waits on an ad: case 1 closes the screen once (flag shared with the ad callback). */
public final class AdShowTimeoutTask implements Runnable {
    public final Activity activity;
    public final int action;
    /**
     * A one-element array, so the flag can be held and written by more than one holder; whichever
     * side sets it first wins.
     */
    public final boolean[] finished;

    public AdShowTimeoutTask(Activity activity, int action, boolean[] finished) {
        this.activity = activity;
        this.action = action;
        this.finished = finished;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                if (!finished[0]) {
                    // The flag is set before finish, so a second run sees true and this task
                    // finishes the screen at most once.
                    finished[0] = true;
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
