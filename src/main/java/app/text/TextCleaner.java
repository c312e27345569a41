/*
 * Tags go first, then extra spaces: "<b>In</b>  the" followed by a newline and "beginning "
 * becomes "In the beginning". null returns null.
 */
package app.text;

/** Turns stored verse text into display text: drops markup tags and runs of white space. */
public final class TextCleaner {
    public static String clean(String text) {
        if (text == null) return null;
        return text.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }
}
