package androidx.appcompat.widget;

/**
 * The app's shared lambda group: new y1_2(action, target). action picks the case, and target must
 * match the type cast there. Each case is one screen's step.
 */
public final class y1_2 implements Runnable {
    public final int action;
    public final Object target;

    public y1_2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            default:
                break;
        }
    }
}
