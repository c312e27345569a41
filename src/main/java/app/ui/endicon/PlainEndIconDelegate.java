/*
 * Adds no behaviour of its own and only passes the layout to the EndIconDelegate constructor.
 */
package app.ui.endicon;

import androidx.annotation.NonNull;

public final class PlainEndIconDelegate extends EndIconDelegate {
    public PlainEndIconDelegate(@NonNull com.google.android.material.textfield.a_2 textInputLayout) {
        super(textInputLayout);
    }
}
