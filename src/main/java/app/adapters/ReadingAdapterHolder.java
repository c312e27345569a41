/*
 * Container for a nested reading-row holder whose only state is a public status view reference,
 * set and read by list code.
 */
package app.adapters;

import android.view.View;

/** Row holders of the app's reading lists. */
public final class ReadingAdapterHolder {
    /** A reading row with a status view; an enabled status view means all is well. */
    public static final class ReadingItemViewHolder {
        public View statusView;
    }
}
