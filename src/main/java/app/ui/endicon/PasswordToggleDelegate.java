/*
 * Controls a checkable end icon that shows or hides the text in a password field by switching the
 * attached EditText between PasswordTransformationMethod (masked) and no transformation (plain).
 * Until attachEditText supplies the field, the toggle, hidePassword and
 * applyPasswordTransformation do nothing because each checks editText for null. After attaching,
 * after each toggle and on configuration change, refreshIconState from the base class is called so
 * the icon follows the field's state.
 */
package app.ui.endicon;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.smart.cross7.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
    /**
     * Holds the built-in eye drawable unless the constructor receives a nonzero drawable id.
     */
    public int iconRes;
    public EditText editText;
    /**
     * Icon taps toggle the attached field between masked and plain.
     */
    public final View.OnClickListener clickListener = view -> {
        if (editText != null) {
            // The cursor end position is saved before the transformation is swapped and restored
            // afterwards. A negative value, which getSelectionEnd gives when the field has no
            // selection, is not restored.
            int selection = editText.getSelectionEnd();
            editText.setTransformationMethod(editText.getTransformationMethod() instanceof PasswordTransformationMethod
                    ? null : PasswordTransformationMethod.getInstance());
            if (selection >= 0) {
                editText.setSelection(selection);
            }
            refreshIconState();
        }
    };

    public PasswordToggleDelegate(@NonNull com.google.android.material.textfield.a_2 textInputLayout, @DrawableRes int endIconDrawableId) {
        super(textInputLayout);
        this.iconRes = R.drawable.design_password_eye;

        // An id of 0 means no drawable was given, so the default eye icon stays.
        if (endIconDrawableId != 0) {
            this.iconRes = endIconDrawableId;
        }

    }

    @Override
    public final void onConfigChanged() {
        refreshIconState();
    }

    @Override
    public final int getIconContentDescription() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int getIconResId() {
        return iconRes;
    }

    @Override
    public final boolean isCheckable() {
        return true;
    }

    @Override
    public final void hidePassword() {
        if (this.editText != null) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final boolean isPasswordVisible() {
        // The result is also true when no EditText is attached. An attached field that is masked
        // gives false, and an attached field that is plain gives true.
        return !(this.editText != null && this.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void attachEditText(EditText editText2) {
        this.editText = editText2;
        refreshIconState();
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clickListener;
    }

    @Override
    public final void applyPasswordTransformation() {
        // Masking is applied only when the whole input type equals one of these four values
        // exactly. A type with any extra flag set does not match and is left unmasked.
        if (this.editText != null && (this.editText.getInputType() == 16 || this.editText.getInputType() == 128 || this.editText.getInputType() == 144 || this.editText.getInputType() == 224)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
