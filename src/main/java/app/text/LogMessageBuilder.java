/*
 * Four interchangeable factories, each returning a new StringBuilder seeded with the first part
 * for callers to append to, such as the builder LogHelper.logError completes.
 */
package app.text;

/** Starts a log or message text: a StringBuilder holding the first part. */
public final class LogMessageBuilder {
    public static StringBuilder start(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder create(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder begin(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder append(String first) {
        return new StringBuilder(first);
    }
}
