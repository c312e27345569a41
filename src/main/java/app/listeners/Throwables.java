package app.listeners;

import com.smart.cross7.R;

/** Styleables of the app's own views. */
public final class Throwables {
    /** HexagonButton: [0] fill colour, [1] size. */
    public static final int[] hexagonButtonAttrs = R.styleable.HexagonButton;
}
