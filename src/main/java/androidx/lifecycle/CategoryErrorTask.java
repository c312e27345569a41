/*
 * Shows the landing screen's category-loading error as a short toast when action is 3. Every other
 * action does nothing.
 */
package androidx.lifecycle;

/**
 * The app's shared lambda group: new CategoryErrorTask(action, target). action picks the case, and
 * target must match the type cast there. Each case is one screen's step.
 */
public final class CategoryErrorTask implements Runnable {
    public final int action;
    public final Object target;

    public CategoryErrorTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            // This is the only case. target must be a LandingBibleMainActivity, or the cast throws
            // ClassCastException when the task runs.
            case 3:
                // Landing: the category list could not be built.
                android.widget.Toast.makeText((com.smart.cross7.LandingBibleMainActivity) target, "Error loading categories", android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
