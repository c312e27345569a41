/*
 * Resolves a color resource id to an ARGB int through ContextCompat.getColor, which handles older
 * API levels.
 */
package app.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextUtils {
    public static final class ColorResolver {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
