package androidx.activity;

import android.window.BackEvent;

/**
 * Copies the four BackEvent values once, at construction. a_5 is touchX, b touchY, c progress and
 * d swipeEdge, matching toString.
 */
public final class b_2 {
    public final float c;
    public final int d;
    public final float a_5;
    public final float b;

    public b_2(final BackEvent backEvent) {
        final a_2 helper = a_2.a;
        final float touchX = helper.d(backEvent);
        final float touchY = helper.e(backEvent);
        final float progress = helper.b(backEvent);
        final int swipeEdge = helper.c(backEvent);
        this.a_5 = touchX;
        this.b = touchY;
        this.c = progress;
        this.d = swipeEdge;
    }

    @Override
    final public String toString() {
        return "BackEventCompat{touchX=" + this.a_5 + ", touchY=" + this.b + ", progress=" + this.c + ", swipeEdge=" + this.d + '}';
    }
}
