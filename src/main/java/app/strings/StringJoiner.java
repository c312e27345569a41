/*
 * Concatenates the parts with no delimiter; an empty argument list gives an empty string.
 */
package app.strings;

/** Joins string parts end to end. */
public final class StringJoiner {
    public static String join(String... parts) {
        return String.join("", parts);
    }
}
