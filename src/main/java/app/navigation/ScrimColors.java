/*
 * Holds the alpha channel of the drawer scrim color, computed once at class load.
 */
package app.navigation;

import android.graphics.Color;

public final class ScrimColors {
    public static final int scrimAlpha = Color.alpha(-1728053248);
}
