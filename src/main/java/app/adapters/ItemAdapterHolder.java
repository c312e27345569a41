/*
 * Container for a nested row holder whose only state is a public status view reference, set and
 * read by the list code.
 */
package app.adapters;

import android.view.View;

/** Row holders of the app's item lists. */
public final class ItemAdapterHolder {
    /** A row with a status view; an enabled status view means all is well. */
    public static final class ItemViewHolder {
        public View statusView;
    }
}
