package androidx.activity;

import java.util.function.Supplier;

public final class e_2 implements Supplier
{
    public final ComponentActivity k;

    public e_2(final ComponentActivity k) {
        this.k = k;
    }

    /**
     * Used only for its side effect, so get() always returns null.
     */
    @Override
    public final Object get() {
        this.k.reportFullyDrawn();
        return null;
    }
}
