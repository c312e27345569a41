package androidx.lifecycle;

/**
 * The app's shared lambda group: new w_2(action, target). action picks the case, and target must
 * match the type cast there. Each case is one screen's step.
 */
public final class w_2 implements Runnable {
    public final int action;
    public final Object target;

    public w_2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 3:
                // Landing: the category list could not be built.
                android.widget.Toast.makeText((com.smart.cross7.LandingBibleMainActivity) target, "Error loading categories", android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
