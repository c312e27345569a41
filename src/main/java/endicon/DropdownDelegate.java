/*
 * Mirrors the popup state onto the field's activated state. autoCompleteTextView must be set
 * before the first call.
 */
package endicon;

import android.widget.AutoCompleteTextView;

/** A dropdown field's end icon: checked while the field's popup shows. */
public class DropdownDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean popupShowing;

    public void onPopupStateChanged(boolean showing) {
        autoCompleteTextView.setActivated(showing);
    }
}
