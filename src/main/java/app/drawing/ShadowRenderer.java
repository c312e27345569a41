/*
 * Holds the paints, path and gradient tables used to draw a soft shadow. The constructor builds
 * every paint, then derives three shades of black through applyShadowColor, which callers can run
 * again to change the tint. The static color arrays pair index by index with the position arrays:
 * three stops for the shadow gradient and four for the edge gradient.
 */
package app.drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    public static final int[] shadowColors = new int[3];

    public static final float[] shadowPositions = {0.0F, 0.5F, 1.0F};

    public static final int[] edgeColors = new int[4];

    public static final float[] edgePositions = {0.0F, 0.0F, 0.5F, 1.0F};

    public int shadowHigh;
    public int shadowMid;
    public int shadowLow;

    public final Path path;
    public final Paint clearPaint;


    public final Paint shadowPaint;

    public final Paint blurPaint;

    public final Paint edgePaint;

    public ShadowRenderer() {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.shadowPaint = new Paint();

        // This call must come after shadowPaint is created, because applyShadowColor writes into
        // that paint.
        this.applyShadowColor(Color.BLACK);

        this.clearPaint.setColor(0);
        this.blurPaint = new Paint(Paint.DITHER_FLAG);
        this.blurPaint.setStyle(Paint.Style.FILL);
        // edgePaint copies blurPaint's dither flag and fill style, so the two paints start out
        // identical.
        this.edgePaint = new Paint(this.blurPaint);
    }

    /**
     * Keeps the RGB of color and replaces its alpha with 68, 20 and 0 out of 255, giving a strong,
     * faint and fully transparent shade. Only the strongest shade is set on shadowPaint.
     */
    public final void applyShadowColor(final int color) {
        this.shadowHigh = ColorUtils.setAlphaComponent(color, 68);
        this.shadowMid = ColorUtils.setAlphaComponent(color, 20);
        this.shadowLow = ColorUtils.setAlphaComponent(color, 0);

        this.shadowPaint.setColor(this.shadowHigh);
    }
}
