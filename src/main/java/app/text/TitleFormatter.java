/*
 * Plain concatenation with no separator; a null part is written as "null".
 */
package app.text;

/** Joins a title's parts, e.g. "day" and " - season". */
public final class TitleFormatter {
    public static String combine(String first, String second) {
        return first + second;
    }
}
