package com.google.android.material.datepicker;

/**
 * The app's shared lambda group: new r_2(action, target). action picks the case, and target must
 * match the type cast there. Each case is one screen's step.
 */
public final class r_2 implements android.view.View.OnClickListener {
    public final int action;
    public final Object target;

    public r_2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (action) {
            default:
                break;
        }
    }
}
