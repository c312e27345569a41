/*
 * Reports whether a scrollable view sits at its start or end, and returns that view.
 */
package app.scroll;

import android.view.View;

public interface ScrollEdgeHelper {
    boolean isAtEnd();
    boolean isAtStart();

    View getView();
}
