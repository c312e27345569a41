/*
 * Keeps a plain-field snapshot of a platform back event, read through BackEventApi34, and formats
 * the four values in toString.
 */
package androidx.activity;

import android.window.BackEvent;

/**
 * Copies the four BackEvent values once, at construction.
 */
public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Needs a non-null BackEvent on API level 34 or higher, because every read goes to a BackEvent
     * getter.
     */
    public BackEventCompat(final BackEvent backEvent) {
        final BackEventApi34 helper = BackEventApi34.INSTANCE;
        this.touchX = helper.touchX(backEvent);
        this.touchY = helper.touchY(backEvent);
        this.progress = helper.progress(backEvent);
        this.swipeEdge = helper.swipeEdge(backEvent);
    }

    @Override
    final public String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}';
    }
}
