package tasks;

/**
 * The app's shared lambda group: new IndexedTask(action, target). action picks the case, and target must
 * match the type cast there. Each case is one screen's step.
 */
public final class IndexedTask implements Runnable {
    public final int action;
    public final Object target;

    public IndexedTask(int action, Object target) {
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
