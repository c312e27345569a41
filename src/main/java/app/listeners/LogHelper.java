/*
 * Writes an error-level log line of the builder's text plus error's message, with cause attached.
 * append changes the caller's builder, and a null message is added as "null".
 */
package app.listeners;

import android.util.Log;

/** Logs an error: the message started in the builder, followed by the error's own message. */
public final class LogHelper {
    public static void logError(Throwable error, StringBuilder message, String tag, Throwable cause) {
        Log.e(tag, message.append(error.getMessage()).toString(), cause);
    }
}
