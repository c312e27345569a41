/*
 * Keeps only the target object; the kind argument is discarded.
 */
package theme;

/** Holds the screen whose bars VerseAdapter colours. */
public final class ThemeHelper {
    public final Object target;

    public ThemeHelper(int kind, Object target) {
        this.target = target;
    }
}
