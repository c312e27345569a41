/*
 * On every layout pass, finds where the NavigationView sits on screen and enables inset
 * foregrounds only on the edges it touches. The top edge is checked against screen y 0 and the
 * left edge against x 0. The bottom and right edges are checked against the window bounds of the
 * hosting activity. The view's v array is the buffer getLocationOnScreen fills, and later checks
 * read the same coordinates from it. If no Activity is found up the context chain, the bottom and
 * right settings are left unchanged.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

import internal.NavigationMenuController;
import internal.WindowBounds;

public final class InsetsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NavigationView navigationView;

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        NavigationView navigationView = this.navigationView;
        navigationView.getLocationOnScreen(navigationView.v);
        int[] location = navigationView.v;
        boolean atTop = location[1] == 0;
        NavigationMenuController menuController = navigationView.s;
        // The menu controller is refreshed only when the top state flips, not on every layout
        // pass.
        if (menuController.atScreenTop != atTop) {
            menuController.atScreenTop = atTop;
            menuController.refresh();
        }
        navigationView.setDrawTopInsetForeground(atTop && navigationView.y);
        int left = navigationView.v[0];
        // Counts as left-aligned either when flush with x 0 or when sitting exactly one width
        // off-screen, e.g. width 300 at x -300.
        boolean onLeftSide = left == 0 || navigationView.getWidth() + left == 0;
        this.navigationView.setDrawLeftInsetForeground(onLeftSide);
        // Walk up the context wrappers to find the hosting activity
        Context context = this.navigationView.getContext();
        Activity activity = null;
        while (true) {
            // The loop stops at the first Activity or at the first context that is not a wrapper,
            // leaving activity null in the second case.
            if (context instanceof ContextWrapper) {
                boolean isActivity = context instanceof Activity;
                if (isActivity) {
                    activity = (Activity) context;
                    break;
                } else {
                    context = ((ContextWrapper) context).getBaseContext();
                }
            } else {
                break;
            }
        }
        if (activity != null) {
            Rect bounds = WindowBounds.currentBounds(activity);
            // Flush with the window bottom, e.g. window height 2000 and view height 1800 with top
            // y 200 gives 2000-1800 == 200.
            boolean atBottom = bounds.height() - this.navigationView.getHeight() == this.navigationView.v[1];
            // A fully transparent navigation bar color turns off the bottom foreground even when
            // the view touches the bottom.
            boolean navigationBarVisible = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            boolean drawBottom = false;
            if (atBottom && navigationBarVisible && this.navigationView.z) {
                drawBottom = true;
            }
            this.navigationView.setDrawBottomInsetForeground(drawBottom);
            boolean drawRight = false;
            // Right counts when x equals the window width (pushed just off the right edge) or x
            // equals width minus view width, e.g. 1080-300 == 780.
            if (bounds.width() == this.navigationView.v[0] || bounds.width() - this.navigationView.getWidth() == this.navigationView.v[0]) {
                drawRight = true;
            }
            this.navigationView.setDrawRightInsetForeground(drawRight);
        }
    }

    public InsetsLayoutListener(NavigationView view) {
        navigationView = view;
    }
}
