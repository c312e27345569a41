/*
 * When the drawer's closing animation ends, snaps the drawer shut and puts back the full scrim
 * color, whose alpha ScrimUpdateListener faded toward zero while the animation ran.
 */
package app.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerCloseListener extends AnimatorListenerAdapter {
    public final DrawerLayout drawerLayout;
    public final View view;

    public DrawerCloseListener(DrawerLayout drawerLayout, View view) {
        this.drawerLayout = drawerLayout;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Passing false closes the drawer instantly, so a second slide animation does not start on
        // top of the one that just ended.
        drawerLayout.closeDrawer(view, false);
        // This is the same base color ScrimColors and ScrimUpdateListener use, so the next opening
        // starts from the unfaded scrim.
        drawerLayout.setScrimColor(-1728053248);
    }
}
