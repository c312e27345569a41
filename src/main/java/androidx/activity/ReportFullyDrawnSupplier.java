/*
 * Wraps an activity's reportFullyDrawn call as a Supplier so it can be passed where a supplier is
 * expected; each call to get reports again.
 */
package androidx.activity;

import java.util.function.Supplier;

public final class ReportFullyDrawnSupplier implements Supplier
{
    public final ComponentActivity activity;

    public ReportFullyDrawnSupplier(final ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Used only for its side effect, so get() always returns null.
     */
    @Override
    public final Object get() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
