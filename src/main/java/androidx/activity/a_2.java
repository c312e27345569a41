package androidx.activity;

import android.window.BackEvent;

/**
 * Stateless wrapper around BackEvent calls, which exist only from API level 34, so callers must
 * check the version first.
 */
public final class a_2 {
    public static final a_2 a;

    static {
        a_2 instance;
        instance = new a_2();
        a = instance;
    }

    /**
     * Arguments go straight to the BackEvent constructor in this order.
     */
    public final BackEvent a(final float touchX, final float touchY, final float progress, final int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(final BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public final int c(final BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public final float d(final BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public final float e(final BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}
