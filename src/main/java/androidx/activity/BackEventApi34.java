/*
 * Forwards calls to android.window.BackEvent through one shared INSTANCE, which builds events and
 * reads their four values, so classes such as BackEventCompat reach the API-34 type only through
 * it.
 */
package androidx.activity;

import android.window.BackEvent;

/**
 * Stateless wrapper around BackEvent calls, which exist only from API level 34, so callers must
 * check the version first.
 */
public final class BackEventApi34 {
    /**
     * A single shared instance; the class has no fields, so sharing it across threads needs no
     * locking.
     */
    public static final BackEventApi34 INSTANCE = new BackEventApi34();

    /**
     * Arguments go straight to the BackEvent constructor in this order.
     */
    public final BackEvent createOnBackEvent(final float touchX, final float touchY, final float progress, final int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float progress(final BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public final int swipeEdge(final BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public final float touchX(final BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public final float touchY(final BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}
