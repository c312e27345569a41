/*
 * editText must be assigned before onTextCleared runs, or requestFocus throws
 * NullPointerException.
 */
package app.ui.endicon;

import android.widget.EditText;

/** A text field's clear icon: after the text is cleared the field keeps the focus for new input. */
public class ClearTextDelegate {
    public EditText editText;

    public void onTextCleared() {
        editText.requestFocus();
    }
}
