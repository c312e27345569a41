/*
 * Wraps a Runnable as a Choreographer frame callback. It runs the Runnable when the frame fires
 * and ignores the frame time.
 */
package app.tasks;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable action;

    public FrameCallbackAdapter(Runnable runnable) {
        this.action = runnable;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        this.action.run();
    }
}
