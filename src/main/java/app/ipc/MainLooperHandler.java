/*
 * A Handler bound to whichever Looper the caller passes, optionally with a callback; both
 * constructors otherwise defer entirely to Handler.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;


public class MainLooperHandler extends Handler {
    public MainLooperHandler(Looper looper) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainLooperHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        Looper.getMainLooper();
    }
}
