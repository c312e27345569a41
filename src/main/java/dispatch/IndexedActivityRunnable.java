/*
 * Dispatcher whose one handled case, 4, takes a MainActivity35. It queues IndexedRunnable case 2
 * on that activity's executor, which rereads the reminders.
 */
package dispatch;

import com.smart.cross7.reminder.MainActivity35;

import tasks.IndexedRunnable;

/**
 * The app's shared lambda group: new IndexedActivityRunnable(action, target). action picks the case,
 * and target must match the type cast there.
 */
public final class IndexedActivityRunnable implements Runnable {
    public final int action;
    public final Object target;

    public IndexedActivityRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 4: {
                // After a delete: reload the list so the removed reminder goes away.
                MainActivity35 activity = (MainActivity35) target;
                // The reload goes through the executor instead of running here, so the database
                // read stays off the calling thread.
                activity.executor.execute(new IndexedRunnable(activity, 2));
                break;
            }
            default:
                break;
        }
    }
}
