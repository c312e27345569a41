/*
 * On each animation frame, sets the drawer scrim to the shared base color with its alpha
 * interpolated from the base alpha down to zero by the animation fraction, so the scrim fades out
 * while the drawer closes.
 */
package app.navigation;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.animation.AnimationUtils;

public final class ScrimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerLayout drawerLayout;

    public ScrimUpdateListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DrawerLayout drawerLayout = this.drawerLayout;
        int scrimAlpha = ScrimColors.scrimAlpha;
        // With base alpha A, fraction 0 keeps A, 0.5 gives about A/2 and 1 gives 0, which is fully
        // transparent.
        drawerLayout.setScrimColor(ColorUtils.setAlphaComponent(-1728053248, AnimationUtils.lerp(scrimAlpha, 0, valueAnimator.getAnimatedFraction())));
    }
}
