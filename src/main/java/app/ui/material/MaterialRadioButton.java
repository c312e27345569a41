package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.u_2;

import com.smart.cross7.R;

import compat.CompoundButtonTint;

import overlay.ThemeOverlay;

import resources.ResourceColors;

import theme.StyledAttributes;

/**
 * Radio button whose tint can come from the layout's tint attribute or from a tint list built from
 * the theme's activated, on-surface and surface colors.
 */
public final class MaterialRadioButton extends u_2 {
    /**
     * Row order must match the color order in getMaterialThemeColorsTintList, because each color
     * pairs with the state row at the same index.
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
        // The context is wrapped before the super call, so getContext() below returns the wrapped
        // context and attributes are resolved against it.
        super(
                ThemeOverlay.wrap(originalContext, attrs,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs);
        Context context = getContext();

        TypedArray a =
                StyledAttributes.obtain(
                        context,
                        attrs,
                        n_2.k0,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // An explicit tint from index 0 is applied first. onAttachedToWindow then sees a non-null
        // tint and skips the theme colors.
        if (a.hasValue(0)) {
            CompoundButtonTint.setButtonTintList(this, ResourceColors.getColorStateList(context, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        // Both values are read before the array is recycled.
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors are applied only if nothing has set a tint by attach time.
        if (useMaterialThemeColors && CompoundButtonTint.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later theme changes do not reach an already-built list.
        if (tintList == null) {
            int colorControlActivated = n_2.c(this, R.attr.colorControlActivated);
            int colorOnSurface = n_2.c(this, R.attr.colorOnSurface);
            int colorSurface = n_2.c(this, R.attr.colorSurface);

            int[] defaultColors =
                    new int[] {
                        n_2.e(1f, colorSurface, colorControlActivated),
                            n_2.e(0.54f, colorSurface, colorOnSurface),
                            n_2.e(0.38f, colorSurface, colorOnSurface),
                            n_2.e(0.38f, colorSurface, colorOnSurface)
                    };

            tintList = new ColorStateList(CHECKED_STATES, defaultColors);
        }
        return tintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint to null instead of restoring any earlier tint.
        CompoundButtonTint.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
