/*
 * A radio button with Material Components styling. The constructor wraps the context in the theme
 * overlay, then reads an optional button tint and the useMaterialThemeColors flag from the
 * MaterialRadioButton styleable. When the flag is set and no tint was given, onAttachedToWindow
 * applies a tint derived from the theme. That tint is built lazily from colorControlActivated,
 * colorOnSurface and colorSurface, cached in tintList, and reused by setUseMaterialThemeColors.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.smart.cross7.R;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * These state sets match, in order, the four colors built below: enabled checked, enabled
     * unchecked, disabled checked, disabled unchecked. A negated attribute means that state must
     * be absent.
     */
    public static final int[][] CHECKED_STATES =
            new int[][] {
                new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context originalContext, AttributeSet attrs) {
        super(
                MaterialThemeOverlay.wrap(originalContext, attrs,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);
        // getContext returns the wrapped context, so the attribute lookup below sees the overlay's
        // theme.
        Context context = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // A tint given at index 0 is applied immediately. onAttachedToWindow then finds it
        // non-null and leaves it in place.
        if (a.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs at attach time, after any tint set by the constructor or a caller, so an
        // explicit tint takes precedence over the theme colors.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Once built, the list is cached and is not rebuilt if the theme changes later.
        if (tintList == null) {
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // Each color is blended over colorSurface. Checked enabled uses colorControlActivated
            // at full strength, unchecked enabled uses colorOnSurface at 0.54 opacity, and both
            // disabled states use colorOnSurface at 0.38.
            int[] defaultColors =
                    new int[] {
                        MaterialColors.layer(colorSurface, colorControlActivated, 1f),
                            MaterialColors.layer(colorSurface, colorOnSurface, 0.54f),
                            MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),
                            MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)
                    };

            tintList = new ColorStateList(CHECKED_STATES, defaultColors);
        }
        return tintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the button tint completely; it does not restore a tint read from
        // attributes.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
